/*
 * Holds the payloads for a call that sends only a taid under the key taid. Its Response declares
 * no fields beyond those of PCIADPayload.
 */
package com.tordano.service.model;

import com.google.gson.annotations.SerializedName;
import com.tordano.service.network.PCIADPayload;

public class PCIAD1004 {

    public static class Request extends PCIADPayload {

        @SerializedName("taid")
        String taid;

        public Request setTaid(String taid) {
            this.taid = taid;
            return this;
        }
    }

    public static class Response extends PCIADPayload {
    }
}
