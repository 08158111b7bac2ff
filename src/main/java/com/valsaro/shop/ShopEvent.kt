/*
 * Defines the closed set of shop screen events, so a when over ShopEvent can cover every case
 * without an else branch.
 */
package com.valsaro.shop

import android.app.Activity

sealed class ShopEvent {
    object OnPullToRefresh : ShopEvent()
    object OnPullToRefreshFinish : ShopEvent()
    object OnScreenShow : ShopEvent()
    object OnUnauthenticatedScreenLoaded : ShopEvent()
    object OnClickSignUpInTFBUserExp : ShopEvent()
    object OnClickViewAccountInTFBUserExp : ShopEvent()
    object OnCreateTMOID : ShopEvent()
    object OnLoginButtonClick : ShopEvent()
    /**
     * The url is nullable, so handlers must check it before use.
     */
    data class OnDeeplinkClicked(val url: String?) : ShopEvent()
    object ShowAirshipMessages : ShopEvent()

    /**
     * Each instance holds the Activity it acts on.
     */
    data class StartLPChat(val activity: Activity) : ShopEvent()
    data class UpdateChatIcon(val activity: Activity) : ShopEvent()
}
