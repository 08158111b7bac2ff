/*
 * Immutable state for an advertising consent screen; the loading flag, the bottom-sheet flag and
 * all three consent flags default to false, so callers must supply only advertisingData and
 * selectedInfo.
 */
package com.meldalio.tworld.feature.connectinterface.models.advertising

import androidx.annotation.Keep

@Keep
data class ConnectAdvertisingOptionState(
    val isLoading: Boolean = false,
    val advertisingData:AdvertisingData,
    val isInfoBottomSheetShowing: Boolean = false,
    val selectedInfo: InfoDetails,
    val relevantAdsNetworkConsentChecked: Boolean = false,
    val personalizedEnhancedConsentChecked: Boolean = false,
    val productEduConsentChecked: Boolean = false,
)
