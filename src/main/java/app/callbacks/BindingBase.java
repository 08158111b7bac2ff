package app.callbacks;

import java.util.Arrays;

/**
 * The USIM's EAP-AKA reply (3GPP TS 31.102): tag DB carries RES, CK and IK; tag DC (a resync)
 * carries AUTS, kept in data.
 */
public final class BindingBase {
    public final int type;
    public final byte[] data;
    public final byte[] ck;
    public final byte[] ik;

    public BindingBase(byte[] reply, boolean resync) {
        type = resync ? 0xDC : reply[0] & 0xFF;
        int at = 1;
        int length = reply[at++] & 0xFF;
        data = Arrays.copyOfRange(reply, at, at + length);
        at += length;
        if (!resync && at < reply.length) {
            length = reply[at++] & 0xFF;
            ck = Arrays.copyOfRange(reply, at, at + length);
            at += length;
            length = reply[at++] & 0xFF;
            ik = Arrays.copyOfRange(reply, at, at + length);
        } else {
            ck = new byte[0];
            ik = new byte[0];
        }
    }
}
