/*
 * Holds the payloads for a check-in request. Request carries maid, taid, major, minor and package
 * name as strings. The setters return this, so they can be chained in any order, and a field that
 * is never set stays null. Response gets its check-in details from JSON and can turn them into a
 * PCICheckinInfo for the rest of the code.
 */
package com.tordano.service.model;

import com.google.gson.annotations.SerializedName;
import com.tordano.service.network.PCIADPayload;

public class PCIAD1002 {

    public static class Request extends PCIADPayload {

        @SerializedName("maid")
        String maid;

        @SerializedName("taid")
        String taid;

        @SerializedName("major")
        String major;

        @SerializedName("minor")
        String minor;

        @SerializedName("package_name")
        String package_name;

        public Request setTaid(String taid) {
            this.taid = taid;
            return this;
        }

        public Request setMaid(String maid) {
            this.maid = maid;
            return this;
        }

        public Request setPackageName(String package_name) {
            this.package_name = package_name;
            return this;
        }

        /**
         * major and minor are sent as strings, so the caller must format the numbers before
         * setting them.
         */
        public Request setMajor(String major) {
            this.major = major;
            return this;
        }

        public Request setMinor(String minor) {
            this.minor = minor;
            return this;
        }
    }

    public static class Response extends PCIADPayload {

        public String getCheckInType() {
            return check_in_type;
        }

        public void setCheckInType(String check_in_type) {
            this.check_in_type = check_in_type;
        }

        public String getGaid() {
            return gaid;
        }

        public void setGaid(String gaid) {
            this.gaid = gaid;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * If the old key is missing from the response, this returns 0, the int default.
         */
        public int getOld() {
            return old;
        }

        public void setOld(int old) {
            this.old = old;
        }

        public String getPairing() {
            return pairing;
        }

        public void setPairing(String pairing) {
            this.pairing = pairing;
        }

        /**
         * As with old, a missing personal_basic_time key gives 0 here, not an error.
         */
        public int getPersonalBasicTime() {
            return personal_basic_time;
        }

        public void setPersonalBasicTime(int personal_basic_time) {
            this.personal_basic_time = personal_basic_time;
        }

        @SerializedName("check_in_type")
        String check_in_type;

        @SerializedName("gaid")
        String gaid;

        @SerializedName("gender")
        String gender;

        @SerializedName("old")
        int old;

        @SerializedName("pairing")
        String pairing;

        @SerializedName("personal_basic_time")
        int personal_basic_time;

        /**
         * This copies all six response fields one by one into a new PCICheckinInfo. A field added
         * to Response will not reach the info object unless it is also copied here.
         */
        public PCICheckinInfo toCheckinInfo() {
            PCICheckinInfo info = new PCICheckinInfo();
            info.pairing = this.pairing;
            info.gaid = this.gaid;
            info.gender = this.gender;
            info.old = this.old;
            info.check_in_type = this.check_in_type;
            info.personal_basic_time = this.personal_basic_time;
            return info;
        }
    }
}
