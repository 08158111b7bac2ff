package com.valsaro.tmtprofile.ui.profile

import com.valsaro.tmtcore.models.profile.Avatar
import com.valsaro.tmtcore.models.profile.Profile
import com.valsaro.tmtcore.util.Resource
import errors.ErrorState

/**
 * data is the last profile received; profileUiData holds the values on screen and pdpUiState the
 * highlights and animations of the Tuesday counters.
 */
data class ProfileUiState(
    val data: Resource<Profile?> = Resource.idle(),
    val profileUiData: ProfileUiData = ProfileUiData(),
    val pdpUiState: PdpUiState = PdpUiState(),
    val error: ErrorState? = null
)

data class ProfileUiData(
    var avatar: Avatar? = null,
    var firstName: String = "",
    var lastName: String = "",
    var msisdn: String? = null,
    var tuesdayOpens: Int? = null,
    var savedDeals: Int? = null,
    var thankedFor: String? = null,
    var thankedSinceYear: String = "",
    var hasFavorites: Boolean? = null,
    var complete: Boolean? = null,
    var birthdayMonth: String = "",
    var birthdayDay: String = ""
)

data class PdpUiState(
    var tuesdayOpensReset: Boolean = false,
    var savedDealsReset: Boolean = false,
    var thankedForReset: Boolean = false,
    var animateTuesdayOpens: Boolean = false,
    var animateSavedDeals: Boolean = false,
    var animateThankedFor: Boolean = false,
    var tuesdayOpensSettled: Boolean = true,
    var savedDealsSettled: Boolean = true,
    var thankedForSettled: Boolean = true
)
