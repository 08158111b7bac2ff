/*
 * Draws the second car option row: a detail item with an odometer icon, a localized show-data
 * title and a fixed semantic tag.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

private class CarOptionsItemContent2(
    private val languageService: LanguageService
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The title is resolved through languageService on each composition, and onClick is the
        // shared no-op CarOptionsItemEmptyAction2, so tapping this row does nothing.
        twDetailItemWithText(
            modifier = Modifier.semanticModifier(tag = "connect_bottom_sheet_things_car_group_item_2"),
            iconRes = R.drawable.ic_odo_grey,
            title = getFormattedString(languageService, R.string.connect_feature_things_show_data),
            onClick = CarOptionsItemEmptyAction2
        )
    }
}
