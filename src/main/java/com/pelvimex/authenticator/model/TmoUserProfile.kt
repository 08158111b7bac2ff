/*
 * Holds a user's optional profile and session fields and derives a login-validity flag and a
 * display name from them.
 */
package com.pelvimex.authenticator.model

data class TmoUserProfile(
    val id: Int = 0,
    val flippiToken: String? = null,
    val token: String? = null,
    val impu1: String? = null,
    val impu2: String? = null,
    val userId: String? = null,
    val userIDFlipi: String? = null,
    val email: String? = null,
    val impi1: String? = null,
    var firstname: String? = null,
    val lastname: String? = null,
    val status: String? = null,
    val timeZone: String? = null,
    val viewedTerms: Boolean? = null,
    val dateTime: Long? = null,
    val loggedIn: Boolean? = null,
    val avatarUrl: String? = null,
    val msisdn: String? = null
) {
    /**
     * True only if loggedIn is exactly true and dateTime, compared as epoch milliseconds, is still
     * ahead of now; a null in either counts as invalid.
     */
    val hasValidToken: Boolean
        get() = loggedIn == true &&
                dateTime != null &&
                dateTime > System.currentTimeMillis()

    /**
     * Null names become empty before trimming, so firstname "Ana" with a null lastname gives
     * "Ana".
     */
    val memberName: String
        get() = "${firstname ?: ""} ${lastname ?: ""}"
            .trim()
            .ifBlank { "" }
}
