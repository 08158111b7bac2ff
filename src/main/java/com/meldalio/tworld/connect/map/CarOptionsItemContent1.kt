/*
 * Draws the first car option row: a detail item with a guide icon, a localized measures title and
 * a fixed semantic tag.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

private class CarOptionsItemContent1(
    private val languageService: LanguageService
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The title is resolved through languageService on each composition, and onClick is the
        // shared no-op CarOptionsItemEmptyAction1, so tapping this row triggers nothing.
        twDetailItemWithText(
            modifier = Modifier.semanticModifier(tag = "connect_bottom_sheet_things_car_group_item_1"),
            iconRes = R.drawable.ic_cmn_guide_13,
            title = getFormattedString(languageService, R.string.connect_feature_things_measures),
            onClick = CarOptionsItemEmptyAction1
        )
    }
}
