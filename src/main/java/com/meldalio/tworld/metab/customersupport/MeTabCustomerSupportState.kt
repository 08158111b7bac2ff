/*
 * Holds the pending dial number and flag plus chat toolbar status that the support screen renders.
 */
package com.meldalio.tworld.metab.customersupport

data class MeTabCustomerSupportState(
    val actualNumber: String? = null,
    var openBottomSheetDialog: Boolean = false,
    val enableChatBot: Boolean? = false,
    val unreadMessageBadgeCount: Int = 0, // represents unread message count
    val isChatLoading: Boolean =false
)
