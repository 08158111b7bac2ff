package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcore.extensions.getFormattedString

private suspend fun HSIOverviewViewModel.loadAllData3() {
    // Runs before the msisdn update below.
    hsiRouterStatus.fetchRouterStatus(
        userRouterDataHolder.getRouterId()
    )
    updateState {
        // Blank counts as missing: the router-reported msisdn comes first, then the stored user
        // router's, else the localized unavailable text.
        val phoneNumber = formatPhoneWithSpaces(routerCommunicationManager.observeRouter(userRouterDataHolder.getRouterId()).value.routerInfo?.telecomInfo?.msisdn)
            .ifBlank { null }
            ?: formatPhoneWithSpaces(userRouterDataHolder.userRouter?.msisdn)
                .ifBlank { null }
                ?: languageService.getFormattedString(R.string.hsi_settings_my_tel_number_unavailable)
        it.copy(
            msisdn = phoneNumber
        )
    }
}
