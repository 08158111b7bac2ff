package com.valsaro.prospectexperience.data;

/**
 * Resource related to Data Module
 */
public final class R {

    /**
     * Raw resource in Data Module
     */
    public static final class raw {
    }

    /**
     * String resources in Data Module
     */
    public static final class string {
    }
}
