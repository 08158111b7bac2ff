/*
 * Looks up the call's caller number through the repository and copies the returned name, number,
 * carrier, line type and a locally geocoded location into UI state. Every non-success result sets
 * isErrorLookup.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import com.meldalio.tworld.twcore.extensions.digitsOnly
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import java.util.Locale

internal suspend fun ScamShieldCallDetailViewModel.getLookupNumber() {
    // Loading is raised before the suspending request, and each branch below clears it.
    updateState {
        it.copy(isLoading = true)
    }

    when (val response = scamShieldRepository.getLookupNumber(callDetail.value.callerNumber)) {
        is NetworkResult.Success -> updateState {
            it.copy(
                lookupName = response.response.data?.callerName ?: "",
                lookupNumber = response.response.data?.callerNumber ?: "",
                lookupLocation = run {
                    // A null number, or any parse or geocode exception caught by runCatching,
                    // leaves the location as an empty string.
                    response.response.data?.callerNumber?.let { number ->
                        runCatching {
                            val countryCode = androidx.compose.ui.text.intl.Locale.current.language
                            // The leading "+" makes the digits parse as an international number,
                            // so "US" is used only as the fallback region. The description is
                            // written in the language of the current Compose locale.
                            PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(
                                PhoneNumberUtil.getInstance()
                                    .parse("+" + number.digitsOnly(), "US"), Locale(countryCode)
                            )
                        }.getOrNull()
                    } ?: ""
                },
                lookupCarrierType = response.response.data?.carrierName ?: "",
                lookupPhoneType = response.response.data?.lineType ?: "",
                isErrorLookup = false,
                isLoading = false
            )
        }

        is NetworkResult.ApiError -> updateState {
            it.copy(
                isErrorLookup = true,
                isLoading = false
            )
        }

        else -> updateState {
            it.copy(
                isErrorLookup = true,
                isLoading = false
            )
        }
    }
}
