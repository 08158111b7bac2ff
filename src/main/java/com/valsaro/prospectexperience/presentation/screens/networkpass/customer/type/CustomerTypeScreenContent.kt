package com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountStartAEMContent

/**
 * Sample content with fixed text for the screen's preview.
 */
val customerTypeScreenContent = AccountStartAEMContent(
    title = "Yes! Get your\nExamplecom sample",
    description = "You can experience our high-speed network FREE for" +
        "three months (really!). We just need a few details from you.",
    ctaText = "Set up- Network Pass",
    subHeader = "I'm a business customer",
    description2 = "Non-Examplecom customers only; 1 trial per user." +
        "Compatible device req'd. 5G device req'd to access 5G network."
)
