/*
 * Holds the relative paths named in the Retrofit annotations of ScamShieldApiInterface, resolved
 * against the client's base URL. They must be compile-time constants because annotation arguments
 * require them. Some paths are used with more than one HTTP verb.
 */
package com.meldalio.tworld.scamshield.network

internal class ScamShieldApiEndPoints {
    companion object {
        const val FEATURE_STATE = "feature-state"
        const val REGISTER = "register"
        const val USER_PREF = "userpreference"
        const val USER_PREF_STATUS = "userpreferencestatus"
        const val CATEGORIES = "categories"
        const val CALL_LOG = "calllog"
        const val CALL_LOG_DELETE = "calllogdelete"
        const val COMBINED_FEATURE = "combined/features"
        const val REPORTS = "reports"
        const val LOOK_UP = "lookup"
        const val LOOKUP_CNAM = "lookup-cnam"
        const val FEATURE = "feature"
        /**
         * The feature/<code> paths take DELETE to switch off one feature, while FEATURE alone
         * takes PUT with a body.
         */
        const val FEATURE_SCAM_BLK = "feature/SCAM_BLK"
        const val FEATURE_CALLERID = "feature/CALLERID"
        const val FEATURE_CMGR_VMT = "feature/CMGR_VMT"
    }
}
