package com.dalsalio.TrustDefender.device;

import com.dalsalio.TrustDefender.device.decodertables.StringDecryptor;

import app.callbacks.FormatUtils;

public class ThresholdConfig2 {
    public static int threshold;

    static {
        threshold = 4;
        StringDecryptor.decrypt("", '*', '\u008d', '\u0003');
        StringDecryptor.decode("", 'n', '\u0003');
        int current = threshold;
        // Replaces the threshold when the check on its current value is non-zero
        if (FormatUtils.combine(current, 1, current, 2) != 0) {
            threshold = 34;
        }
        StringDecryptor.decrypt("", '\u0082', '\u00ff', '\u0003');
        LogUtil2.tag(ThresholdConfig2.class);
        int again = threshold;
        if (FormatUtils.combine(again, 1, again, 2) != 0) {
            threshold = 49;
        }
    }
}
