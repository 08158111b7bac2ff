/*
 * Log text supplier for a failed versionName lookup; every create call returns the one shared
 * instance, since the text is fixed.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.Supplier;

final class VersionLookupFailedMessage implements Supplier<String> {

    static Supplier<String> create() {
        return instance;
    }

    private static final VersionLookupFailedMessage instance = new VersionLookupFailedMessage();

    private VersionLookupFailedMessage() {
    }

    public String get() {
        return "Unable to read app version string";
    }
}
