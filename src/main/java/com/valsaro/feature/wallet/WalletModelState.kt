/*
 * Reduces the wallet screen's raw flags and data to one WalletUiState variant in toUiState. The
 * order of checks there sets precedence: the non-TMO flag wins over login state, and only a
 * logged-in user with at least one wallet item reaches All or ExpiredOnly. Loading, chat, badge
 * and error values are copied unchanged into every variant.
 */
package com.valsaro.feature.wallet

import com.valsaro.core.model.models.APIError
import com.valsaro.core.model.models.wallet.WalletInfo

data class WalletModelState(
    val isLoggedIn: Boolean,
    val isLoading: Boolean,
    val errorMessage: APIError? = null,
    val walletInfo: WalletInfo? = null,
    val isCollapsed: Boolean = false,
    val isNonTmo: Boolean = false,
    val enableChatBot: Boolean = false,
    val unreadMessageBadgeCount: Int = 0,
    val isChatLoading: Boolean = false,
    val isShowLoader: Boolean = false,
    val isSessionExpired: Boolean = false
) {
    /**
     * Branches are tested top to bottom, so isNonTmo = true with isLoggedIn = true still yields
     * NonTmo.
     */
    fun toUiState(): WalletUiState = when {
        isNonTmo -> WalletUiState.NonTmo(
            unreadMessageBadgeCount = unreadMessageBadgeCount,
            errorMessage = errorMessage,
            enableChatBot = enableChatBot,
            isLoading = isLoading,
            isChatLoading = isChatLoading
        )

        !isLoggedIn -> WalletUiState.UnAuthenticate(
            unreadMessageBadgeCount = unreadMessageBadgeCount,
            errorMessage = errorMessage,
            enableChatBot = enableChatBot,
            isLoading = isLoading,
            isChatLoading = isChatLoading
        )

        else -> {
            // A null walletInfo and a null or empty wallet list both lead to Empty.
            val wallets = walletInfo?.wallet
            if (wallets.isNullOrEmpty()) {
                WalletUiState.Empty(
                    unreadMessageBadgeCount = unreadMessageBadgeCount,
                    errorMessage = errorMessage,
                    enableChatBot = enableChatBot,
                    isLoading = isLoading,
                    isChatLoading = isChatLoading
                )
            } else {
                // Only items explicitly marked as not expired count; a null flag does not.
                val hasNonExpired = wallets.any { it.isExpiredGroup == false }
                when {
                    // With flags [true, false] this branch is taken and the whole list, expired
                    // items included, is passed on. Otherwise ExpiredOnly gets the first item
                    // flagged true, or simply the first item when every flag is null.
                    hasNonExpired -> WalletUiState.All(
                        isLoading = isLoading,
                        errorMessage = errorMessage,
                        lstWalletInfoItem = wallets,
                        isCollapsed = isCollapsed,
                        enableChatBot = enableChatBot,
                        isChatLoading = isChatLoading,
                        unreadMessageBadgeCount = unreadMessageBadgeCount
                    )

                    else -> WalletUiState.ExpiredOnly(
                        isLoading = isLoading,
                        errorMessage = errorMessage,
                        expiredWallet = wallets.firstOrNull { it.isExpiredGroup == true } ?: wallets.first(),
                        isCollapsed = isCollapsed,
                        enableChatBot = enableChatBot,
                        isChatLoading = isChatLoading,
                        unreadMessageBadgeCount = unreadMessageBadgeCount
                    )
                }
            }
        }
    }

}
