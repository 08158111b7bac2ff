/*
 * Log text supplier that shows both parsed versions, server first and current second, although
 * create takes them in the opposite order. Either one may be null, in which case get writes a
 * fixed placeholder instead of calling toString.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.Supplier;

final class ParsedVersionsMessage implements Supplier<String> {

    static Supplier<String> create(AppVersion currentAppVersion, AppVersion serverAppVersion) {
        return new ParsedVersionsMessage(currentAppVersion, serverAppVersion);
    }

    private final AppVersion currentAppVersion;
    private final AppVersion serverAppVersion;

    private ParsedVersionsMessage(AppVersion currentAppVersion, AppVersion serverAppVersion) {
        this.currentAppVersion = currentAppVersion;
        this.serverAppVersion = serverAppVersion;
    }

    public String get() {
        return "Version comparison: "
                + (serverAppVersion == null ? "[NULL SERVER APP VERSION]" : serverAppVersion.toString())
                + " vs."
                + (currentAppVersion == null ? "[NULL CURRENT APP VERSION]" : currentAppVersion.toString());
    }
}
