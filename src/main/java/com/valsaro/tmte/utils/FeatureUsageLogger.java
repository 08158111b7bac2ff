package com.valsaro.tmte.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.valsaro.tmte.TMTApp;

/**
 * What the app knows about how it may be used: the user's carrier and whether the pages for
 * users of other carriers are shown.
 */
public class FeatureUsageLogger {
    private static boolean nonTmoExpVisible;

    public static String getCarrierName() {
        TelephonyManager manager = (TelephonyManager) TMTApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static void setNonTmoExpVisible(boolean visible) {
        nonTmoExpVisible = visible;
    }
}
