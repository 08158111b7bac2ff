/*
 * Draws the kids watch sound settings page as a stateless screen: it reads everything from
 * SoundSettingsState and reports user actions only through the onEvent callback.
 * KidsSoundSettingScreen supplies a scaffold with a back-title bar and places UI inside a Box,
 * laying the full-page loader over it while state.loading is true. UI lays out a mute switch row
 * followed by a description text. Toggling the switch sends a SoundSettingUpdate request built
 * from the state's thingId, and the screen itself changes nothing until a new state arrives.
 */
package com.meldalio.tworld.connect.kids_watch.setting.sound

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest

/**
 * The caller owns the state; a click on the back icon only becomes OnBackClick, and nothing here
 * navigates by itself.
 */
@Composable
fun KidsSoundSettingScreen(
    onEvent: (SoundSettingsEvent) -> Unit,
    state: SoundSettingsState
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val barTitle = LocalLanguageService.current
                .getFormattedString(R.string.home_settings_sound)
            TWBackTitleAppBar(
                title = barTitle,
                backIconLayoutId = "kids_watch_sound_settings_back",
                layoutId = "kids_watch_sound_settings_title",
                action = {
                    onEvent(SoundSettingsEvent.OnBackClick)
                }
            )
        },
        content = {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // UI is placed first so that the loader, as a later child of the Box, is drawn on
                // top of it.
                UI(
                    values = LocalTWValues.current,
                    state = state,
                    onEvent = onEvent
                )
                // The content stays composed while loading, so it remains underneath the loader
                // instead of being replaced by it.
                if (state.loading) {
                    TWFullPageProgressIndicator(
                        layoutId = "kids_watch_sound_settings_loader"
                    )
                }
            }
        }
    )
}

/**
 * Holds no state of its own: both the switch position and the request's thingId are read from
 * state, and each toggle is reported through onEvent.
 */
@Composable
fun UI(
    values: TWValues,
    state: SoundSettingsState,
    onEvent: (SoundSettingsEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = values.paddings.screen,
                vertical = values.paddings.screen
            )
    ) {
        // The label takes weight 1f, so it fills the leftover width and pushes the switch to the
        // row's end. Turning mute on gives it = true, so the request carries sound = false.
        // Because isChecked is read from state.soundSetting, the switch shows the new position
        // only after an updated state comes back.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TMText(
                modifier = Modifier
                    .weight(1f)
                    .semanticModifier(identifier = "kids_watch_sound_settings_mute_label"),
                text = LocalLanguageService.current.getFormattedString(R.string.home_settings_full_silent_mode),
                textStyle = getMediumAltTextStyle().copy(
                    color = LocalThemeHolder.current.currentColours.text.primary
                )
            )
            // The switch shows the mute state, the inverse of the sound setting.
            TWSwitch(
                isChecked = !state.soundSetting,
                isEnabled = true,
                layoutId = "kids_watch_sound_settings_mute_switch",
                onCheckedChange = {
                    onEvent(
                        SoundSettingsEvent.SoundSettingUpdate(
                            data = SoundSettingsRequest(
                                thingId = state.thingId,
                                sound = !it
                            )
                        )
                    )
                },
            )
        }
        // Section-sized gap between the switch row and the explanatory text below it.
        Spacer(
            modifier = Modifier
                .height(LocalTWValues.current.paddings.section)
        )
        TMText(
            modifier = Modifier.semanticModifier(identifier = "kids_watch_sound_settings_mute_description"),
            text = LocalLanguageService.current.getFormattedString(R.string.home_settings_silent_mode_description),
            textStyle = getMediumTextStyle().copy(
                color = LocalThemeHolder.current.currentColours.text.primary
            )
        )
        // Trailing section gap after the description, the column's last child.
        Spacer(
            modifier = Modifier
                .height(LocalTWValues.current.paddings.section)
        )
    }
}
