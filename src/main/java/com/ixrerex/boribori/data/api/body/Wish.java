/*
 * Gson request body carrying one product number, sent as the JSON int "prdNo".
 */
package com.ixrerex.boribori.data.api.body;

import com.google.gson.annotations.SerializedName;

public class Wish {

    @SerializedName("prdNo")
    private int prdNo;

    public Wish(int prdNo) {
        this.prdNo = prdNo;
    }
}
