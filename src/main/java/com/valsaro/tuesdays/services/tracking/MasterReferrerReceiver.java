package com.valsaro.tuesdays.services.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.kochava.android.tracker.ReferralCapture;

/**
 * New receiver instances are made for each broadcast and both get the same context and intent.
 * Analytics runs first; if it throws, Kochava never receives the referral.
 */
public class MasterReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // referral broadcast will be passed along to other BroadcastReceivers.
        // This allows Google analytics/Kochava to both receive and process the campaign information.

        //1. forward info to google analytics
        CampaignTrackingReceiver gaReferralReceiver = new CampaignTrackingReceiver();
        gaReferralReceiver.onReceive(context, intent);

        //2. forward info to Kochava
        ReferralCapture kochavaReferralCapture = new ReferralCapture();
        kochavaReferralCapture.onReceive(context, intent);
    }


}
