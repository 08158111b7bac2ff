package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.o
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
private fun ScamShieldCallDetailScreen(
    handleAction: (ScamShieldCallDetailEvent) -> Unit,
    colours: TWColours,
    languageService: LanguageService,
) {

    // The bar uses the screen background colour, so the bar and the screen share one background.
    val topAppBarConfiguration = TWAppBarConfiguration(
        background = colours.backgrounds.screenBackground,
        leadingContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Pressing back only sends NavigateBack; handleAction decides what navigation
                // follows.
                TWIconButton(
                    modifier = Modifier.semantics {
                        o(languageService.getFormattedString(R.string.device_swap_alt_text_button_back))
                    }.semanticModifier(
                        tag = "scam_shield_call_detail_button_top_bar_back"
                    ),
                    iconId = R.drawable.icon_back,
                    iconButtonType = TWIconButtonType.IconButton,
                    onClickAction = { handleAction(ScamShieldCallDetailEvent.NavigateBack) },
                )

                // The title's semantics block and its visible text read the same string resource,
                // so a change to one changes both.
                TWText(
                    modifier = Modifier.semantics {
                        o(languageService.getFormattedString(R.string.device_swap_title_device_swap))
                    }.semanticModifier(
                        tag = "scam_shield_call_detail_text_top_bar_title"
                    ),
                    style = getMediumAltTextStyle(),
                    text = languageService.getFormattedString(R.string.device_swap_title_device_swap),
                )

                // With SpaceBetween, this third child puts the title between the two buttons
                // instead of at the row's far end.
                TWIconButton(
                    onClickAction = {},
                    iconButtonType = TWIconButtonType.IconButton,
                )
            }

        },
        darkFont = false,
    )
    TWTopAppBar(
        configuration = topAppBarConfiguration,
    )
}
