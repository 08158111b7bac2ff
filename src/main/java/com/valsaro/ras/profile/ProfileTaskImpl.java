package com.valsaro.ras.profile;

import android.content.Context;

/**
 * The Class ProfileTaskImpl holds the helper for the profile tasks.
 */

public class ProfileTaskImpl implements ProfileAgent {

    /* variable declarations */
    public static ProfileTaskImpl instance = null;
    public final ProfileTaskHelper helper;

    /**
     * Always false: it is final and set nowhere else.
     */
    public final Boolean enabled = false;

    /**
     * Instantiates a new profile task impl.
     *
     * @param context the context
     */
    public ProfileTaskImpl(final Context context) {
        helper = new ProfileTaskHelper(context);
    }

    /**
     * Gets the static instance of {@link ProfileTaskImpl} for the {@link Context}.
     *
     * @param context the context
     * @return the instance
     */
    public static synchronized ProfileTaskImpl getInstance(final Context context) {
        // The first caller's context is kept; later calls return that same instance and ignore
        // their own context.
        if (null == instance) {
            instance = new ProfileTaskImpl(context);
        }
        return instance;
    }
}
