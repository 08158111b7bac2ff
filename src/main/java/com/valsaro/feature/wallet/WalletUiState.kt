/*
 * Declares the five exclusive wallet screen states that WalletModelState.toUiState picks between.
 * The interface members are the values every state carries, so callers can read loading, chat and
 * badge data without checking which state they hold.
 */
package com.valsaro.feature.wallet

import com.valsaro.core.model.models.APIError
import com.valsaro.core.model.models.wallet.WalletItem

sealed interface WalletUiState {
    val unreadMessageBadgeCount: Int
    /**
     * Nullable here and in four variants, while ExpiredOnly overrides it as a non-null Boolean,
     * which Kotlin allows for a val.
     */
    val enableChatBot: Boolean?
    val isLoading: Boolean
    val isChatLoading: Boolean

    data class NonTmo(
        override val isLoading: Boolean,
        val errorMessage: APIError?,
        override val enableChatBot: Boolean?,
        override val unreadMessageBadgeCount: Int,
        override val isChatLoading: Boolean
    ) : WalletUiState
    data class UnAuthenticate(
        override val isLoading: Boolean,
        val errorMessage: APIError?,
        override val enableChatBot: Boolean?,
        override val isChatLoading: Boolean,
        override val unreadMessageBadgeCount: Int
    ) : WalletUiState
    data class Empty(
        override val isLoading: Boolean,
        val errorMessage: APIError?,
        override val enableChatBot: Boolean?,
        override val isChatLoading: Boolean,
        override val unreadMessageBadgeCount: Int
    ) : WalletUiState
    /**
     * Nullable, though toUiState only builds All with a non-empty list.
     */
    data class All(
        override val isLoading: Boolean,
        val errorMessage: APIError?,
        val lstWalletInfoItem: List<WalletItem>?,
        val isCollapsed: Boolean,
        override val enableChatBot: Boolean?,
        override val isChatLoading: Boolean,
        override val unreadMessageBadgeCount: Int,
    ) : WalletUiState

    /**
     * Holds one item rather than the list.
     */
    data class ExpiredOnly(
        override val isLoading: Boolean,
        val errorMessage: APIError?,
        val expiredWallet: WalletItem,
        val isCollapsed: Boolean,
        override val enableChatBot: Boolean,
        override val isChatLoading: Boolean,
        override val unreadMessageBadgeCount: Int,
    ) : WalletUiState
}
