package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcore.extensions.getFormattedString

/**
 * Same msisdn fallback as loadAllData3, but returns the new state instead of calling updateState.
 */
private fun HSIOverviewViewModel.LoadAllData31(state: HSIOverviewScreenState): HSIOverviewScreenState {
    // A blank formatted number falls through to the next source.
    val phoneNumber = formatPhoneWithSpaces(routerCommunicationManager.observeRouter(userRouterDataHolder.getRouterId()).value.routerInfo?.telecomInfo?.msisdn)
        .ifBlank { null }
        ?: formatPhoneWithSpaces(userRouterDataHolder.userRouter?.msisdn)
            .ifBlank { null }
            ?: languageService.getFormattedString(R.string.hsi_settings_my_tel_number_unavailable)
    return state.copy(
        msisdn = phoneNumber
    )
}
