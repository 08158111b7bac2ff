/*
 * Bundles the wallet pass, login status, location, bottom button stack and loading flag as one
 * immutable value; the pass, location and buttons may be null.
 */
package com.valsaro.feature.walletpass.ui

import com.meldalio.tworld.feature.discoverinterface.model.appconfig.WalletPass
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.InLineButtonStack

data class WalletPassState (
    val walletPass: WalletPass?,
    val isLoggedIn : Boolean,
    val location: Location?,
    val bottomStickyBar: InLineButtonStack?,
    val isLoading: Boolean
)
