/*
 * Callback for a vote result, passed as a boxed Boolean that can be null.
 */
package com.instabug.featuresrequest.listeners;

public interface FeatureVoteListener {
    void onVoted(Boolean voted);
}
