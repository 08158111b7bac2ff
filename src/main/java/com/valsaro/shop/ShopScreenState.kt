/*
 * Holds the shop screen's values in one immutable data class and classifies the user's
 * authorization level.
 */
package com.valsaro.shop

import com.pelvimex.authenticator.model.AuthorizationLevels

data class ShopScreenState (
    val userAuthLevel: String,
    val isPullToRefreshLoading: Boolean,
    val isChatBotEnabled: Boolean?,
    val shopRequiresAuth: Boolean?,
    val unreadMessageBadgeCount: Int,
    val isChatLoading: Boolean,
    val isTFBUser: Boolean,
) {
    /**
     * Returns true only when userAuthLevel matches the code of LOA0, MSISDN_ONLY or LOA1; any
     * other string returns false.
     */
    fun hasBasicAuthLevel(): Boolean {
        return userAuthLevel == AuthorizationLevels.LOA0.code ||
            userAuthLevel == AuthorizationLevels.MSISDN_ONLY.code ||
            userAuthLevel == AuthorizationLevels.LOA1.code
    }
}
