package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.UnlockCheckScreenAEMContent

/**
 * Hard-coded content for the screen's preview.
 */
val phoneLockStatusContent = PhoneLockStatusState(
    aemContent = UnlockCheckScreenAEMContent(
        title = "Is your phone unlocked from your carrier?",
        description = "Contact your current carrier to see if your phone is unlocked. \n\nYou can experience 5G Network Pass with an unlocked phone.",
        contactCarrierTitle = "Contact your carrier",
        carrierContactLinks = emptyList(),
        otherCarrierTitle = "Other carrier customers",
        otherCarrierContent = "If you don't see your carrier here, we recommend going to your carrier's website and searching for \"device unlock.\"",
        ctaPhoneUnlockedText = "My phone is unlocked",
        ctaPhoneLockedText = "My phone is locked"
    )
)
