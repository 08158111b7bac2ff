package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

/**
 * Registers this class with TagHelper when it is loaded
 */
public class TagInitializer {
    static {
        // Runs once, when the class is first initialized, not when it is merely loaded.
        TagHelper.simpleTag(TagInitializer.class);
    }
}
