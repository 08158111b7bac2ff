/*
 * Renders the first tag-options row, an edit icon with a localised title, through
 * TWDetailItemWithText.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TagOptionsItem1(
    private val languageService: LanguageService,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The title is resolved through languageService on each composition, and the test tag lets
        // UI tests find this row. Parameters not given here fall back to the defaults of
        // TWDetailItemWithText.
        TWDetailItemWithText(
            modifier = Modifier.semanticModifier(testTag = "connect_bottom_sheet_things_backpack_group_item_1"),
            startIcon = R.drawable.telekom_icon_edit,
            title = languageService.getFormattedString(R.string.connect_tag_options_sheet_item_1),
            onClick = TagOptionsItem1Click,
        )
    }
}
