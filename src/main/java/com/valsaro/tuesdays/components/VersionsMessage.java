/*
 * Log text supplier for the raw installed and server version strings, installed first, joined by "
 * ; ". Nulls are not special-cased, so string concatenation shows them as "null".
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.Supplier;

final class VersionsMessage implements Supplier<String> {

    static Supplier<String> create(String appVersion, String cmsAppVersion) {
        return new VersionsMessage(appVersion, cmsAppVersion);
    }

    private final String appVersion;
    private final String cmsAppVersion;

    private VersionsMessage(String appVersion, String cmsAppVersion) {
        this.appVersion = appVersion;
        this.cmsAppVersion = cmsAppVersion;
    }

    public String get() {
        return "Raw versions: " + appVersion + " ; " + cmsAppVersion;
    }
}
