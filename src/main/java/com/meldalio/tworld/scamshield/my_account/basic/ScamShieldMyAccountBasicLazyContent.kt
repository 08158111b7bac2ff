/*
 * Fills a lazy list with the basic account screen's rows in a fixed top-to-bottom order: feature
 * sections and banners with spacer rows between them, then the upgrade area and a closing spacer.
 * Each row is built by passing its builder the theme values, colours or language service it needs.
 * The result is then invoked with the item scope, rather than being a composable called directly.
 * Only the upgrade area receives the event handler, dialog flags, state and view model, so every
 * interaction this list passes on goes through it.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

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

    // Every row follows the same pattern: construct the builder, then call it with this item's
    // scope so it emits its content there.
    item {
        SpacerItemOne(values)(this)
    }
    item {
        BasicScreenBasicFeaturesItem2(
            values = values,
            colours = colours,
            service = languageService,
        )(this)
    }
    item {
        BasicScreenSpacerItem3(
            values = values,
        )(this)
    }
    item {
        BasicScreenPremiumBannerItem4(
            values = values,
            colours = colours,
            service = languageService,
        )(this)
    }
    item {
        BasicScreenSpacerItem5(
            values = values
        )(this)
    }
    item {
        BasicScreenFirstFeatureItem6(
            languageService = languageService,
            values = values,
            colours = colours
        )(this)
    }
    item {
        BasicScreenSpacerItem7(
            values = values,
        )(this)
    }
    item {
        BasicScreenSecondFeatureItem8(
            languageService = languageService,
            values = values,
            colours = colours
        )(this)
    }
    item {
        BasicScreenSpacerItem9(
            values = values
        )(this)
    }
    item {
        ThirdFeatureCardItem(
            languageService = languageService,
            values = values,
            colours = colours
        )(this)
    }
    item {
        SpacerItemTwo(
            values = values
        )(this)
    }

    item {
        BasicFeaturesItem(
            values = values,
            colours = colours,
            languageService = languageService,
        )(this)
    }
    item {
        SpacerItemThree(
            values = values
        )(this)
    }

    // The dialog flags passed here are the same MutableState objects the screen content hands to
    // its dialog helpers, so a click handler in this row that sets a flag drives those dialogs.
    item {
        UpgradeAreaItem(
            values = values,
            colours = colours,
            languageService = languageService,
            handleAction = handleAction,
            showTrialStartDialog = showTrialStartDialog,
            shownonPahUserDialog = shownonPahUserDialog,
            uiState = uiState,
            viewModel = viewModel
        )(this)
    }

    // The trailing spacer after the upgrade area closes the list.
    item {
        BasicScreenSpacerItem15(
            values = values
        )(this)
    }

}
