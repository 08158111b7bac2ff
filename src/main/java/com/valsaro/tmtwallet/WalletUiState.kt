package com.valsaro.tmtwallet

import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.wallet.WalletInfo
import com.valsaro.tmtcore.models.wallet.WalletItem

data class WalletUiState(
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = false,
    val walletInfo: WalletInfo? = null,
    val error: APIError? = null,
    val isExpanded: Boolean = false
) {
    /**
     * The wallet's groups split into current and expired deals; the expired ones are listed only
     * while their card is expanded.
     */
    fun toUiModel(): WalletUiModel {
        val groups = walletInfo?.wallet.orEmpty()
        val expired = groups.filter { it.isExpiredGroup == true }
        return WalletUiModel(
            isLoggedIn = isLoggedIn,
            isLoading = isLoading,
            groups = groups - expired.toSet(),
            expiredCount = expired.sumOf { it.deals.orEmpty().size },
            expiredGroups = if (isExpanded) expired else emptyList(),
            isExpanded = isExpanded,
            isEmpty = !isLoading && groups.all { it.deals.isNullOrEmpty() }
        )
    }
}

data class WalletUiModel(
    val isLoggedIn: Boolean,
    val isLoading: Boolean,
    val groups: List<WalletItem>,
    val expiredCount: Int,
    val expiredGroups: List<WalletItem>,
    val isExpanded: Boolean,
    val isEmpty: Boolean
)
