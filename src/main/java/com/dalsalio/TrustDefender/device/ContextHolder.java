/*
 * Wraps an Android Context in a final field for passing along.
 */
package com.dalsalio.TrustDefender.device;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
