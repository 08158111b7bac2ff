package com.valsaro.tmtcore.util

/**
 * Flags for which of home, wallet and profile need refreshing; all default to false.
 */
data class TMTVolatileAction(
    val isRefreshHome: Boolean = false,
    val isRefreshWallet: Boolean = false,
    val isRefreshProfile: Boolean = false
)
