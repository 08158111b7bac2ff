/*
 * Pairs each bug preference key with its default value.
 */
package com.instabug.bug.preferences;

import kotlin.Pair;

public final class BugPreferenceKeys {

    public static final Pair rsaAvailabilityEntry;

    public static final Pair lastFetchedLocaleEntry;

    static {
        rsaAvailabilityEntry = new Pair<>("bugs_rsa_availability", Boolean.TRUE);
        // An empty string is the default for the last fetched locale.
        lastFetchedLocaleEntry = new Pair<>("bugs_last_fetched_locale", "");
    }
}
