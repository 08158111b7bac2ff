/*
 * FeatureConfiguration implementation containing only an empty static nested ScreenLoadingHolder
 * class.
 */
package com.instabug.apm.screenloading;

import com.instabug.apm.configuration.FeatureConfiguration;

public final class ScreenLoadingFeature implements FeatureConfiguration {

    public static final class ScreenLoadingHolder {
    }
}
