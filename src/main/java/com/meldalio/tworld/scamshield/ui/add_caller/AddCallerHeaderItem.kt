/*
 * Draws the header at the top of the add-caller list. It is a centred column that shows the view
 * model's header title as accessible heading text, with a thin divider under it. The class has the
 * shape of a three-argument function taking an item scope, a composer and flags, so it can be
 * passed wherever a lazy item's content lambda is expected. Spacing and colours come from the
 * injected values and colours. The title text is looked up through the language service with the
 * key the view model supplies.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.headerTextStyle
import com.meldalio.tworld.reusables.utils.withAccessibility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class AddCallerHeaderItem(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val viewModel: ScamShieldAddCallerViewModel,
    private val colours: TWColours
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer?, flags: Int) {
        val values = this.values
        val languageService = this.languageService
        val viewModel = this.viewModel
        val colours = this.colours
        // The start, top and end sides get extra-large padding, but the bottom gets only small
        // padding, so the title sits close to the divider.
        val modifier =
            Modifier.fillMaxWidth().padding(
                values.paddings.xLarge,
                values.paddings.xLarge,
                values.paddings.xLarge,
                values.paddings.small
            )
        Row(
            modifier,
            Arrangement.Center,
            Alignment.k
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.c,
                horizontalAlignment = Alignment.m
            ) {
                Row(Modifier, Arrangement.a, Alignment.j) {
                    // A weight of 1 with fill set to true makes the title take all the remaining
                    // width of the row. The heading semantics let screen readers announce it as a
                    // heading. The content description is the same localised title, and the test
                    // tag lets UI tests find this text.
                    val modifier2 = Modifier.weight(1.0f, true)
                        .semantics(mergeDescendants = false, properties = AddCallerHeaderSemanticsAction)
                        .padding(bottom = values.paddings.small)
                        .withAccessibility(
                            contentDescription = languageService.getFormattedString(viewModel.headerTitleKey()),
                            testTag = "scam_shield_add_caller_text_allow_callers"
                        )
                    // The title is looked up again for display with the same key used for the
                    // content description, so the spoken text and the visible text always match.
                    val string = languageService.getFormattedString(viewModel.headerTitleKey())
                    TMText(
                        text = string,
                        modifier = modifier2,
                        color = colours.text.primary,
                        style = headerTextStyle()
                    )
                }
                // A one-dp line that separates the title from whatever comes below the header.
                Divider(thickness = 1.dp, color = Color.e)
            }
        }
    }
}
