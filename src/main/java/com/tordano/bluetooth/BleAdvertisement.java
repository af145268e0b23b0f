/*
 * Splits a raw advertisement byte array into a list of Pdu records as soon as it is constructed.
 * The walk steps from one length-prefixed structure to the next and stops when the bytes run out
 * or Pdu.parse returns null.
 */
package com.tordano.bluetooth;

import java.util.ArrayList;
import java.util.List;

public class BleAdvertisement {

    public final static String TAG = "BleAdvertisement";

    public byte[] data;

    public List<Pdu> pdus;

    public BleAdvertisement(byte[] data) {
        this.data = data;
        this.pdus = parsePdus();
    }

    public List<Pdu> getPdus() {
        return pdus;
    }

    public final List<Pdu> parsePdus() {
        List<Pdu> pduList = new ArrayList<>();
        int index = 0;

        while (index < this.data.length) {
            // Pdu.parse only accepts a positive length byte, so the index always moves forward and
            // the loop cannot spin in place.
            Pdu pdu = Pdu.parse(data, index);
            if (pdu != null) {
                // skip the length byte plus the bytes it counts
                index += 1 + pdu.getLength();
                pduList.add(pdu);
            } else {
                // The first structure that fails to parse ends the walk, so any structures after
                // it are not added.
                break;
            }
        }

        return pduList;
    }
}
