/*
 * Declares the callback through which a welcome message state is requested.
 */
package com.instabug.bug.onboardingbugreporting.utils;

public interface WelcomeMessageCallback {
    void showWelcomeMessage(int welcomeState);
}
