package com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountStartAEMContent

/**
 * Sample screen with fixed text and empty callbacks, so the event handlers and navigation do
 * nothing here.
 */
val customerTypeScreenContent = @Composable {
    CustomerTypeScreen(
        modifier = Modifier,
        state = CustomerTypeState(
            aemContent = AccountStartAEMContent(
                heading = "Yes! Get your\nExamplecom sample",
                subHeading = "You can experience our high-speed network FREE for" +
                    "three months (really!). We just need a few details from you.",
                buttonText = "Set up- Network Pass",
                businessCustomerButtonText = "I'm a business customer",
                textDetails = "Non-Examplecom customers only; 1 trial per user." +
                    "Compatible device req'd. 5G device req'd to access 5G network."
            )
        ),
        event = {},
        onAddAnotherRemo = {},
        onFetchMoreDetails = {}
    )
}
