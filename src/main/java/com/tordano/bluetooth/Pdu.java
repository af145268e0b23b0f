/*
 * Describes one length-type-payload structure in an advertisement. Instead of copying the payload,
 * it keeps offsets into the caller's byte array. parse reads one structure at a given offset and
 * returns null when the structure cannot be read.
 */
package com.tordano.bluetooth;

import android.annotation.TargetApi;
import android.os.Build;

public class Pdu {
    public static final String TAG = "Pdu";

    public static final byte TYPE_SERVICE_DATA = 0x16;
    public static final byte TYPE_MANUFACTURER_DATA = (byte)0xFF;

    /**
     * This is the raw length byte, which counts the type byte plus the payload.
     */
    public int length;

    public int dataStart;
    public int dataEnd;

    public byte type;
    public byte[] data;

    /**
     * dataStart and dataEnd are both inclusive, which is why one is added; unless clamped, the
     * result is length minus the type byte.
     */
    public int getDataLength() {
        return this.dataEnd - this.dataStart + 1;
    }

    public int getLength() {
        return length;
    }

    public int getDataEnd() {
        return dataEnd;
    }

    public int getDataStart() {
        return dataStart;
    }

    public byte getType() {
        return type;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static Pdu parse(byte[] data, int start) {
        int index = start;

        // At least two bytes are needed here, one for the length and one for the type.
        if (data.length - index < 2) {
            return null;
        }

        // the length byte is read signed and covers the type byte and the payload
        int length = data[index++];
        // A length byte of 0x80 or higher reads as negative, and it is rejected just as zero is.
        if (length <= 0) {
            return null;
        }

        int type = 0xFF & data[index++];
        // A structure whose type byte is the last byte of the array is rejected.
        if (index >= data.length) {
            return null;
        }

        Pdu pdu = new Pdu();
        // For example, if the length byte 3 sits at offset 0, then index is 2 and dataEnd is
        // 2-2+3=3, so the payload is bytes 2..3.
        pdu.dataEnd = index - 2 + length;
        // A truncated payload is clamped to the array's last byte rather than rejected.
        if (pdu.dataEnd >= data.length) {
            pdu.dataEnd = data.length - 1;
        }

        pdu.type = (byte)type;
        pdu.length = length;
        pdu.dataStart = index;
        // This is the same array reference, not a copy; the offsets are only meaningful against
        // it.
        pdu.data = data;

        return pdu;
    }
}
