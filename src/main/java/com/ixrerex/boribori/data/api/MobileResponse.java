/*
 * Gson model for the mobile info response. Data bundles version info, the Gnb menu list and three
 * template objects (app, lnb, popup), and each template wraps its own list of CornerList entries.
 * Nested classes are Serializable alongside Data.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.api.model.CornerList;
import com.ixrerex.boribori.data.api.model.VersionInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Data is the payload type handed to BaseResponse.
 */
public class MobileResponse extends BaseResponse<MobileResponse.Data> {

    /**
     * Each template field is an object that holds a cornerList, not the list itself, so reading
     * corners takes two null checks.
     */
    public class Data implements Serializable {
        @SerializedName("versionInfo")
        public VersionInfo versionInfo;

        /**
         * Menu entries, each described by the Gnb class below.
         */
        @SerializedName("gnbList")
        public List<Gnb> gnbList;

        @SerializedName("appTemplate")
        public AppTemplate appTemplate;

        @SerializedName("lnbTemplate")
        public LnbTemplate lnbTemplate;

        @SerializedName("popupTemplate")
        public PopupTemplate popupTemplate;
    }

    /**
     * One menu entry as sent by the server.
     */
    public class Gnb implements Serializable {
        @SerializedName("dsCode")
        public String dsCode;

        /**
         * A Y/N-style flag kept as a String, so comparisons must use string equality.
         */
        @SerializedName("iconYn")
        public String iconYn;

        @SerializedName("subTitle")
        public String subTitle;

        @SerializedName("menuNm")
        public String menuNm;

        /**
         * Primitive int, so a missing key reads as 0.
         */
        @SerializedName("dispCtgrNo")
        public int dispCtgrNo;

        /**
         * Also 0 when absent; handed around as an int, like the templateNo argument of
         * getTemplate.
         */
        @SerializedName("mcTmpltNo")
        public int mcTmpltNo;
    }

    //  앱템플릿정보
    public class AppTemplate implements Serializable {
        /**
         * Corner entries of the app template.
         */
        @SerializedName("cornerList")
        public List<CornerList> cornerList;
    }

    //  lnb탬플릿정보
    public class LnbTemplate implements Serializable {
        /**
         * Corner entries of the lnb template; same shape as the app template.
         */
        @SerializedName("cornerList")
        public List<CornerList> cornerList;
    }

    //  팝업템플릿정보
    public class PopupTemplate implements Serializable {
        /**
         * Corner entries of the popup template.
         */
        @SerializedName("cornerList")
        public List<CornerList> cornerList;
    }
}
