package com.meldalio.tworld.scamshield.legal_notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/***Composable***/

@Composable
fun ScamShieldLegalNoticeScreen(
    uiState: ScamShieldLegalNoticeState,
    handleAction: (ScamShieldLegalNoticeEvent) -> Unit
) {
    // These composition locals are read once here and captured by the lambdas below, so all slots
    // share the same theme, values and language service.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours
    val languageService = LocalLanguageService.current

    // The scaffold background and the app bar surface tint use the same colour, so the top bar
    // does not stand out from the screen. ELEVATION_0 drops its shadow too.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(colours.screenBackground.main.value)),
        topBar = {
            TWTopAppBar(
                TWAppBarConfiguration(
                    optionalSurfaceTint = Color(colours.screenBackground.main.value),
                    optionalLeadingContent = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon has no text, so the localized description is its only
                            // spoken label. A click only reports NavigateBack; the caller decides
                            // the navigation.
                            TWIconButton(
                                modifier = Modifier.semantics(mergeDescendants = false,
                                    properties = {
                                        contentDescription =
                                            languageService.getFormattedString(
                                                R.string.common_button_back_description
                                            )
                                    }).semanticModifier(
                                    testTag = "scamshield_manage_settings_top_bar_back_button"
                                ),
                                iconId = R.drawable.ic_back_24,
                                iconButtonType = TWIconButtonType.IconButton,
                                onClickAction = {
                                    handleAction(ScamShieldLegalNoticeEvent.NavigateBack)
                                }
                            )
                            // Title
                            TWText(
                                modifier = Modifier.semantics(mergeDescendants = false,
                                    properties = {
                                        contentDescription =
                                            languageService.getFormattedString(
                                                R.string.scamshield_topAppBar_legalNotice_title
                                            )
                                    }).semanticModifier(
                                    testTag = "scamshield_manage_settings_top_bar_title"
                                ),
                                text = uiState.screenText,
                                style = getMediumAltTextStyle()
                            )

                            // With SpaceBetween, this trailing button with no icon and a no-op
                            // click takes the right slot, so the title sits between the two
                            // buttons instead of at the right edge.
                            TWIconButton(
                                iconButtonType = TWIconButtonType.IconButton,
                                onClickAction = {}
                            )
                        }
                    },
                    elevation = ELEVATION_0
                ),
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The body text stays centred despite the Column's Start alignment. Screen readers
                // read the fixed localized accessibility string instead of screenData, and
                // heading() lets them jump straight to it. Vertical padding uses contentVertical
                // above and below.
                val contentModifier = Modifier
                    .semantics(mergeDescendants = false,
                        properties = {
                            contentDescription = languageService.getFormattedString(
                                R.string.scamshield_legalNoticeScreen_scamShieldMainText_accessibilityText
                            )
                        })
                    .align(Alignment.CenterHorizontally)
                    .semantics(mergeDescendants = false,
                        properties = {
                            heading()
                        })
                    .padding(
                        top = values.paddings.contentVertical,
                        bottom = values.paddings.contentVertical
                    )
                    .semanticModifier(
                        languageService.getFormattedString(
                            R.string.scamshield_legalNoticeScreen_scamShieldMainText_accessibilityText
                        ),
                        testTag = "scamshield_manage_settings_text_settings"
                    )
                // The description above replaces screenData for screen readers, so a change to
                // this text leaves what they announce unchanged.
                TWText(
                    text = uiState.screenData,
                    modifier = contentModifier,
                    style = getButtonTextStyle(),
                    color = colours.text.body
                )
            }
        }
    )
}
