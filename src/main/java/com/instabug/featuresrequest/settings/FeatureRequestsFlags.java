/*
 * Process-wide holder of the voting and commenting switches; both start true, and getInstance is
 * synchronized so concurrent first calls create a single instance.
 */
package com.instabug.featuresrequest.settings;

public class FeatureRequestsFlags {
    public static FeatureRequestsFlags instance;
    public boolean votingEnabled = true;
    public boolean commentingEnabled = true;

    public static synchronized FeatureRequestsFlags getInstance() {

        if (instance == null) {

            instance = new FeatureRequestsFlags();
        }

        return instance;
    }
}
