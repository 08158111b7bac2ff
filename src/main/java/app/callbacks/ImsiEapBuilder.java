package app.callbacks;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.concurrent.atomic.AtomicInteger;

public final class ImsiEapBuilder {
    public static final AtomicInteger counter = new AtomicInteger();

    public static String buildImsiEap(String imsi) {

        String format = null;
        // Digits 0–2 fill the mcc part and digits 3–5 the mnc part. Null or shorter input leaves
        // format null, and then no identity is built.
        if (imsi != null && imsi.length() >= 6) {
            format = String.format("nai.epc.mnc%s.mcc%s.3gppnetwork.org", imsi.substring(3, 6), imsi.substring(0, 3));
        }
        if (format == null) {
            return null;
        }
        String imsiEap = "0" +
                imsi +
                "@" +
                format;

        AsdkLog.d("imsiEap: " + imsiEap);
        return imsiEap;
    }
}
