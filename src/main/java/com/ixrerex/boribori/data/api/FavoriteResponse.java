/*
 * Gson model for the favorite brand list, with Data wrapping one list under the key "brand".
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.model.FavoriteModel;

import java.io.Serializable;
import java.util.List;

/**
 * Data is the payload type given to BaseResponse.
 */
public class FavoriteResponse extends BaseResponse<FavoriteResponse.Data> {

    public class Data implements Serializable {
        /**
         * List of favorite brands; null, rather than empty, if "brand" is missing.
         */
        @SerializedName("brand")
        public List<FavoriteModel> brand;
    }
}
