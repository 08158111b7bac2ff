/*
 * Screen state that keeps each of three consents as a String value rather than a Boolean, together
 * with a list of DataConsentOption entries.
 */
package com.meldalio.tworld.feature.connectinterface.models.advertising

import androidx.annotation.Keep

@Keep
data class DataChoiceState(
    val isLoading: Boolean = false,
    val isInfoBottomSheetShowing: Boolean = false,
    val selectedInfo: InfoDetails,
    val relevantAdsNetworkConsentValue: String,
    val personalizedEnhancedConsentValue: String,
    val productEduConsentValue: String,
    val dataConsentOption: List<DataConsentOption>
)
