package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Builds the basic "My Account" list as fixed lazy items in the order declared here; each call to
 * item adds one entry, so moving a block reorders the screen.
 */
@Suppress("unused","UNUSED_PARAMETER")
fun LazyListScope.ScamShieldMyAccountBasicLazyContent(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService,
    handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    showTrialStartDialog: MutableState<Boolean>,
    shownonPahUserDialog: MutableState<Boolean>,
    uiState: ScamShieldMyAccountBasicState,
    viewModel: ScamShieldMyAccountBasicViewModel,
) {

    item {
        ScamShieldMyAccountBasicItem1(values)
    }
    item {
        ScamShieldMyAccountBasicItem2(
            values = values,
            colours = colours,
            languageService = languageService,
        )
    }
    item {
        ScamShieldMyAccountBasicItem3(
            values = values,
        )
    }
    item {
        ScamShieldMyAccountBasicItem4(
            values = values,
            colours = colours,
            languageService = languageService,
        )
    }
    item {
        ScamShieldMyAccountBasicItem5(
            values = values
        )
    }
    item {
        ScamShieldMyAccountBasicItem6(
            languageService = languageService,
            values = values,
            colours = colours
        )
    }
    item {
        ScamShieldMyAccountBasicItem7(
            values = values,
        )
    }
    item {
        ScamShieldMyAccountBasicItem8(
            languageService = languageService,
            values = values,
            colours = colours
        )
    }
    item {
        ScamShieldMyAccountBasicItem9(
            values = values
        )
    }
    item {
        ScamShieldMyAccountBasicItem10(
            languageService = languageService,
            values = values,
            colours = colours
        )
    }
    item {
        ScamShieldMyAccountBasicItem11(
            values = values
        )
    }

    item {
        ScamShieldMyAccountBasicItem12(
            values = values,
            colours = colours,
            languageService = languageService,
        )
    }
    item {
        ScamShieldMyAccountBasicItem13(
            values = values
        )
    }

    // Only this item receives the action handler, the trial and non-PAH dialog flags, the state
    // and the view model, so it is the one entry on the list that can start a trial, an upgrade or
    // a dialog.
    item {
        ScamShieldMyAccountBasicItem14(
            values = values,
            colours = colours,
            languageService = languageService,
            handleAction = handleAction,
            showTrialStartDialog = showTrialStartDialog,
            shownonPahUserDialog = shownonPahUserDialog,
            uiState = uiState,
            viewModel = viewModel
        )
    }

    item {
        ScamShieldMyAccountBasicItem15(
            values = values
        )
    }

}
