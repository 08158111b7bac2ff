/*
 * Calls LogUtil2.getTag with this class once, when the class initializes.
 */
package com.dalsalio.TrustDefender.device;

public class LoggerInitializer {
    static {
        LogUtil2.getTag(LoggerInitializer.class);
    }
}
