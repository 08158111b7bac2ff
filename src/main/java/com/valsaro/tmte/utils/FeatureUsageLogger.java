package com.valsaro.tmte.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.valsaro.tmte.TMTApp;

/**
 * What the app knows about how it is used: the user's carrier.
 */
public class FeatureUsageLogger {
    public static String getCarrierName() {
        TelephonyManager manager = (TelephonyManager) TMTApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }
}
