/*
 * Adds an upgrade button to a lazy list as a single item, for use inside a lazy list's content
 * builder. The click does no navigation itself. It hands a MyAccountScreen event to the caller's
 * handleAction, so whoever owns that callback decides what happens.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * values and languageService are passed in because this LazyListScope builder is not composable
 * itself, so it cannot read composition locals here.
 */
fun LazyListScope.upgradeToPremium(
    values: TWValues,
    languageService: LanguageService,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
) {
    item {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(
                    start = values.paddings.large,
                    top = values.paddings.xLarge,
                    end = values.paddings.large
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The button label also serves as its content description. The button's small side
            // padding adds to the column's large padding, so the button sits further in from the
            // edges.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.LBL_ScamShield_CategoriesButtonTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = values.paddings.small,
                        end = values.paddings.small,
                        bottom = values.paddings.small
                    )
                    .semanticModifier(identifier = "scam_shield_category_manager_button_upgrade_to_premium"),
                contentDescription = languageService.getFormattedString(R.string.LBL_ScamShield_CategoriesButtonTitle),
                onClick = {
                    handleAction(ScamShieldCategoryManagerBasicEvent.MyAccountScreen)
                }
            )
        }
    }
}
