/*
 * Pairs a VolatileAction with wallet and profile refresh flags, defaulting to NONE and false.
 */
package com.valsaro.core.model.util

data class TMTVolatileAction(val homeVolatileAction: VolatileAction = VolatileAction.NONE, val isRefreshWallet: Boolean = false, val isRefreshProfile: Boolean = false)
