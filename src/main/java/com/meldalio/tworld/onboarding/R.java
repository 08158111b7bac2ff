package com.meldalio.tworld.onboarding;

public final class R {

    /**
     * Convenience class that offers compile time checked constants for drawable resources.
     */
    public static final class drawable {
    }

}
