package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.UnlockCheckScreenAEMContent

/**
 * Hard-coded content and empty callbacks, so this renders the screen without a view model.
 */
val phoneLockStatusContent = @Composable {
    // All three callbacks do nothing, so clicks have no effect here.
    PhoneLockStatusScreen(
        Modifier.fillMaxSize(),
        state =
        PhoneLockStatusState(
            aemContent = UnlockCheckScreenAEMContent(
                title = "Is your phone unlocked from your carrier?",
                subtitle = "Contact your current carrier to see if your phone is unlocked. \n\nYou can experience 5G Network Pass with an unlocked phone.",
                textContactYourCarrier = "Contact your carrier",
                links = emptyList(),
                otherCarrierTitle = "Other carrier customers",
                otherCarrierLearnMore = "If you don't see your carrier here, we recommend going to your carrier's website and searching for \"device unlock.\"",
                textPhoneUnlocked = "My phone is unlocked",
                textPhoneLocked = "My phone is locked"
            )
        ),
        { },
        { },
        { }
    )
}
