/*
 * Holds a log tag that LogUtil2 derives from this class.
 */
package com.dalsalio.TrustDefender.device;

public class TagHolder {
    public static final String TAG = LogUtil2.getTag(TagHolder.class);
}
