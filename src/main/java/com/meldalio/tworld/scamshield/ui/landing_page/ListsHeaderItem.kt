/*
 * Draws the header row of the lists section as a lazy-list item: one centred text showing the
 * manage-lists string in button style. Its modifier chain layers three semantic sources on that
 * text: ListsHeaderDescription sets the description, ListsHeaderClear marks it as a heading, and
 * semanticModifier adds a content description and a fixed test tag. Unlike CallLogEmptyScreenItem,
 * it takes colours and spacing from its constructor instead of composition locals.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The caller chooses which TWValues and TWColours apply, so the header uses whatever theme values
 * were current when it was built.
 */
internal class ListsHeaderItem(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val colors: TWColours,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(composable: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.xxLarge,
                    top = values.paddings.large,
                    end = values.paddings.xxLarge,
                    bottom = values.paddings.small,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the text fill the row width left after the outer padding, which is
            // xxLarge at each side, large above and small below. The small horizontal padding
            // applied after it insets the text within that share. The test tag is a plain literal,
            // so UI tests can find the text whatever language the label is shown in.
            TWText(
                text = languageService.getFormattedString(R.string.scamshield_landing_page_text_manage_lists),
                modifier = Modifier
                    .semantics(
                        properties = ListsHeaderDescription(
                            languageService,
                        )
                    )
                    .weight(1f)
                    .semantics(
                        properties = ListsHeaderClear
                    )
                    .padding(
                        horizontal = values.paddings.small,
                    )
                    .semanticModifier(
                        contentDescription = languageService.getFormattedString(R.string.scamshield_landing_page_text_manage_lists),
                        testTag = "scamshield_landing_page_text_manage_lists",
                    ),
                style = buttonTextStyle,
                color = colors.text.primary,
            )
        }
    }
}
