/*
 * Gson request body listing products, each as a PrdInfo pair of product number and type code. The
 * four code fields are fixed by initializers and have no setters, so only the product list differs
 * between instances.
 */
package com.ixrerex.boribori.data.api.body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentProduct {

    @SerializedName("siteCd")
    private String siteCd = "2";
    @SerializedName("deviceCd")
    private String deviceCd = "003";
    @SerializedName("sourceCd")
    private String sourceCd = "01";
    @SerializedName("sourceDetailCd")
    private String sourceDetailCd = "01";
    @SerializedName("prdInfo")
    private List<PrdInfo> prdInfo;

    /**
     * The list is stored as passed, not copied, so changes the caller makes later show up in what
     * gets serialized.
     */
    public RecentProduct(List<PrdInfo> prdInfo) {
        this.prdInfo = prdInfo;
    }

    /**
     * Static nested, so entries can be built before the RecentProduct that wraps them; the setters
     * allow edits before sending.
     */
    public static class PrdInfo {
        @SerializedName("prdNo")
        private String prdNo;
        @SerializedName("prdTypCd")
        private String prdTypCd;

        public PrdInfo(String prdNo, String prdTypCd) {
            this.prdNo = prdNo;
            this.prdTypCd = prdTypCd;
        }

        public String getPrdNo() {
            return prdNo;
        }

        public void setPrdNo(String prdNo) {
            this.prdNo = prdNo;
        }

        public String getPrdTypCd() {
            return prdTypCd;
        }

        public void setPrdTypCd(String prdTypCd) {
            this.prdTypCd = prdTypCd;
        }
    }
}
