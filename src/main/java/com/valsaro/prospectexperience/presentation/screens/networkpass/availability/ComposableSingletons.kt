/*
 * Builds a preview-style composable that shows the eSIM availability confirmation screen with
 * fixed, hard-coded CMS text and full-size layout.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.availability

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableConfirmScreenAEMModel

/**
 * All three callbacks are empty, so tapping either button or raising an event does nothing here;
 * only the text and layout can be checked.
 */
val `esimAvailabilityConfirmLambda`: @Composable () -> Unit = {
    val mockedAEM = AvailableConfirmScreenAEMModel(
        title = "Is your eSIM available?",
        description = "If your eSIM is already in use and you attempt to try our network, you could interrupt your connection to your current carrier.",
        ctaESimAvailableText = "My eSIM is available",
        ctaESimNotAvailableText = "My eSIM is not available",
    )
    ESimAvailabilityConfirmScreen(
        modifier = Modifier.fillMaxSize(),
        ESimAvailabilityState(cmsContent = mockedAEM) ,
        onMyESimAvailableClicked = {  },
        onEvent = {  },
        onMyESimNotAvailableClicked = {  },
    )
}
