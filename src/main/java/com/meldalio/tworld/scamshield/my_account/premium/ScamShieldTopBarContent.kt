/*
 * Builds the premium page's top app bar from a row holding a back button, a localized header and
 * an invisible spacer button. Pressing back sends NavigateBack through the injected handleAction
 * callback, so navigation is handled by whoever supplies that callback. The header text is read
 * from languageService by key. The back button and header get test tags formed from TEST_PREFIX,
 * which is declared with the card constants in this package, plus the TOP_BAR names below.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Only stores its dependencies, so the same event callback reaches every click inside the bar.
 */
internal class ScamShieldTopBarContent(
    private val colours: TWColours,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    private val languageService: LanguageService,
) {

    @Composable
    operator fun invoke() {
        // The bar's surface tint is the screen background colour, so the bar blends into the page
        // behind it.
        TWTopAppBar(
            configuration = TWAppBarConfiguration(
                optionalSurfaceTint = colours.background.screen,
                optionalLeadingContent = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TWIconButton(
                            modifier = Modifier.semanticModifier(
                                testTag = "$TEST_PREFIX$TOP_BAR_BUTTON_BACK",
                            ),
                            iconButtonType = TWIconButtonType.IconButton,
                            iconId = ICON_BACK,
                            onClickAction = { handleAction(ScamShieldMyAccountPremiumEvent.NavigateBack) },
                        )

                        // Test tag, for example:
                        // "scamshield_my_account_premium_page_top_bar_label_header".
                        TMText(
                            modifier = Modifier.semanticModifier(
                                testTag = "$TEST_PREFIX$TOP_BAR_LABEL_HEADER",
                            ),
                            text = languageService.getFormattedString(key = LANG_TOP_BAR_LABEL_HEADER),
                            style = getMediumAltTextStyle(),
                        )

                        // Empty placeholder button that balances the back button in the row
                        TWIconButton(
                            iconButtonType = TWIconButtonType.IconButton,
                            onClickAction = {},
                        )
                    }
                },
            ),
        )
    }
}

// Drawable resource id of the back icon
private const val ICON_BACK = 2131234204

// Language string resource id of the top bar header
private const val LANG_TOP_BAR_LABEL_HEADER = 2132024660

/**
 * Base name that the tag constants below extend with a suffix.
 */
const val TOP_BAR = "my_account_premium_page_top_bar"
const val TOP_BAR_BUTTON_BACK = "${TOP_BAR}_button_back"
const val TOP_BAR_LABEL_HEADER = "${TOP_BAR}_label_header"
