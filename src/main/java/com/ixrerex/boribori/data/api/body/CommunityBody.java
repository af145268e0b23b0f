/*
 * Gson request body with five string fields: site code, member number, user id, user name and push
 * flag. It is either built in full through the constructor or created empty and filled field by
 * field.
 */
package com.ixrerex.boribori.data.api.body;

import com.google.gson.annotations.SerializedName;

public class CommunityBody {
    @SerializedName("siteCode")
    public String siteCode;
    @SerializedName("memNo")
    public String memNo;
    @SerializedName("userId")
    public String userId;
    @SerializedName("userNm")
    public String userNm;
    @SerializedName("pushYn")
    public String pushYn;

    public CommunityBody(String siteCode, String memNo, String userId, String userNm
            , String pushYn) {
        this.siteCode = siteCode;
        this.memNo = memNo;
        this.userId = userId;
        this.userNm = userNm;
        this.pushYn = pushYn;
    }

    public CommunityBody() {
    }
}
