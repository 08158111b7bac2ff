// Stand-in for the Kochava tracker's install-referrer receiver (com.kochava.android.tracker), which no registry serves.
package com.kochava.android.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralCapture extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences("kochava", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        }
    }
}
