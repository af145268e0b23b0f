/*
 * Contract for a beacon's string key-value data and coordinates, with an error notifier and a
 * validity check.
 */
package com.tordano.beacon;

public interface BeaconData {

    void putValue(String key, String value);

    String getValue(String key);

    Double getLongitude();

    Double getLatitude();

    void setLongitude(final Double d);

    void setLatitude(final Double d);

    void setNotifier(BeaconDataNotifier notifier);

    boolean isValid();

}
