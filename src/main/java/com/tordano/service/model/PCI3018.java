/*
 * Holds the request and response payloads for one service call. Request sets the consent flag,
 * p_id and package name through chained setters, and Gson writes them under the annotated JSON
 * keys. Response declares no fields of its own.
 */
package com.tordano.service.model;

import com.google.gson.annotations.SerializedName;
import com.tordano.service.network.PCIPayload;

public class PCI3018 {

    public static class Request extends PCIPayload {

        /**
         * Gson writes this as JSON true or false under the key agree_yn.
         */
        @SerializedName("agree_yn")
        boolean agree;

        @SerializedName("p_id")
        String p_id;

        @SerializedName("package_name")
        String package_name;

        public Request setAgree(boolean agree) {
            this.agree = agree;
            return this;
        }

        public Request setPId(String p_id) {
            this.p_id = p_id;
            return this;
        }

        public Request setPackageName(String package_name) {
            this.package_name = package_name;
            return this;
        }
    }

    public static class Response extends PCIPayload {
    }
}
