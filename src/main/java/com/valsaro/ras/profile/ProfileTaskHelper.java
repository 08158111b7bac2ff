package com.valsaro.ras.profile;

import android.content.Context;

import com.valsaro.commonssdk.ntp.NetworkTime;

/**
 * The Class ProfileTaskHelper is helper class for Profile Task Implementation
 */

public class ProfileTaskHelper {

    /*
     * variable declarations
     */
    public final Context context;
    /**
     * One NetworkTime from getInstance is shared by every class holding this helper, and all
     * profile timestamps come from it.
     */
    public final NetworkTime networkTime;

    /**
     * Instantiates a new ProfileTaskHelper.
     *
     * @param context the context
     */
    public ProfileTaskHelper(final Context context) {
        this.context = context;
        networkTime = NetworkTime.getInstance();
    }
}
