/*
 * Gson response model for today's recommended products: BaseResponse's Data payload holds the
 * "todayRcommendPrdList" array as TodayRcommendDTO items.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.model.TodayRcommendDTO;

import java.io.Serializable;
import java.util.List;

public class TodayRcommendResponse extends BaseResponse<TodayRcommendResponse.Data> implements Serializable {

    public class Data implements Serializable {
        @SerializedName("todayRcommendPrdList")
        public List<TodayRcommendDTO> todayRcommendPrdList;
    }
}
