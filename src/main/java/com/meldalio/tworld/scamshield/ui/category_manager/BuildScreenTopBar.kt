/*
 * Draws the category manager's top app bar as one row across the bar's leading slot. The row holds
 * a back button, the localized screen title and an empty, do-nothing icon button. The back button
 * only emits a NavigateBack event; the code that receives the event decides what navigation
 * happens. Text and accessibility descriptions come from string resources through the language
 * service.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The language service is nullable and is handed straight to getFormattedString without a null
 * check.
 */
class BuildScreenTopBar(
    private val colours: TWColours,
    private val handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    private val languageService: LanguageService?
) {
    @Composable
    operator fun invoke() {
        // The bar's surface tint is set to the screen background colour.
        TWTopAppBar(
            configuration = TWAppBarConfiguration(
                optionalSurfaceTint = colours.screenBackground.color,
                optionalLeadingContent = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Absolute.SpaceBetween
                    ) {
                        // Because the row uses Absolute.SpaceBetween, this first child sits at the
                        // left edge even in right-to-left layouts, since absolute arrangements are
                        // not mirrored.
                        TWIconButton(
                            iconButtonType = TWIconButtonType.IconButton,
                            iconId = R.drawable.tw_left,
                            onClickAction = {
                                handleAction(ScamShieldCategoryManagerBasicEvent.NavigateBack)
                            },
                            modifier = Modifier
                                .semantics {
                                    // The screen-reader label comes from its own string resource,
                                    // separate from the visible icon, and the test tag identifies
                                    // the button in UI tests.
                                    contentDescription = languageService.getFormattedString(
                                        R.string.ss_c_voices_btnBackTopBarContentDescription
                                    )
                                }
                                .semanticModifier(
                                    testTag = "scam_shield_category_manager_button_top_bar_back"
                                )
                        )

                        // The title is the middle child, so SpaceBetween places it between the
                        // back button and the empty trailing button.
                        TWText(
                            modifier = Modifier
                                .semantics {
                                    // The accessibility description uses the same resource as the
                                    // visible text, so screen readers announce exactly the title
                                    // shown.
                                    contentDescription = languageService.getFormattedString(
                                        R.string.ss_c_voices_txtTopBarTitle
                                    )
                                }
                                .semanticModifier(
                                    testTag = "scam_shield_category_manager_text_top_bar_title"
                                ),
                            text = languageService.getFormattedString(
                                R.string.ss_c_voices_txtTopBarTitle
                            ),
                            style = getMediumAltTextStyle()
                        )

                        // Invisible placeholder that keeps the title centred between the buttons
                        TWIconButton(
                            iconButtonType = TWIconButtonType.IconButton,
                            onClickAction = {

                            }
                        )
                    }
                }
            )
        )
    }
}
