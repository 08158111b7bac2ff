/*
 * A sealed hierarchy of wallet pass screen states, so a `when` over them can cover every case
 * without an else branch.
 */
package com.valsaro.feature.walletpass.ui

import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Campaign
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters

/**
 * Define UI state
 */
sealed class WalletPassUiState{
    /**
     * Parameters and campaign may each be null, and the bottom bar and progress indicator flags
     * are set independently.
     */
    data class LandingPage (val parameters: LocationParameters?,
                            val campaign: Campaign?,
                            val isBottomBarVisible: Boolean,
                            val showProgressIndicator: Boolean ) : WalletPassUiState()

    /**
     * This is the only state whose location must be non-null.
     */
    data class UnAuthRetry(val location: Location): WalletPassUiState()

    data class NoCampaignData(val parameters: LocationParameters?): WalletPassUiState()

    /**
     * A single shared instance, since this state carries no data.
     */
    object Disabled: WalletPassUiState()
}
