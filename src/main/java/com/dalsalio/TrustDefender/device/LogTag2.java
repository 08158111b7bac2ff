package com.dalsalio.TrustDefender.device;

/**
 * Defines our Log Tag
 */
public class LogTag2 {
    public static final String TAG = LogUtil2.tag(LogTag2.class);
}
