/*
 * Log text supplier for a failed versionCode lookup; every create call returns the one shared
 * instance, since the text is fixed.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.Supplier;

final class VersionCodeLookupFailedMessage implements Supplier<String> {

    static Supplier<String> create() {
        return instance;
    }

    private static final VersionCodeLookupFailedMessage instance = new VersionCodeLookupFailedMessage();

    private VersionCodeLookupFailedMessage() {
    }

    public String get() {
        return "Unable to read app version";
    }
}
