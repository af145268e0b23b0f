/*
 * Holds the payloads for a call that sends a said value and receives a pidlist array.
 * Response.toCheckinList moves that array into a PCICheckinList for the rest of the code.
 */
package com.tordano.service.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.tordano.service.network.PCIPayload;

public class PCI3024 {

    public static class Request extends PCIPayload {

        @SerializedName("said")
        String said;

        public Request setSaid(String said) {
            this.said = said;
            return this;
        }
    }

    public static class Response extends PCIPayload {

        public JsonArray getPidlist() {
            return pidlist;
        }

        public void setPidlist(JsonArray pidlist) {
            this.pidlist = pidlist;
        }

        /**
         * This stays null if the response JSON has no pidlist key.
         */
        @SerializedName("pidlist")
        JsonArray pidlist;

        public PCICheckinList toCheckinList() {
            PCICheckinList checkinList = new PCICheckinList();
            // The JsonArray reference is shared, so a change made through either object shows in
            // both.
            checkinList.pidlist = this.pidlist;
            return checkinList;
        }
    }
}
