/*
 * Draws the track-line management screen as a background-filled column holding a scrolling list
 * and, below it, an optional full-width primary button. The list content and the button share the
 * same isChange state. The button stays disabled while that flag is false. Because the button
 * reads isChange.value during composition, it is enabled on the next recomposition after the flag
 * turns true. A click hands the event callback and the current UI state to PostSetupClick. All
 * inputs arrive through the constructor, so showing a different state needs a new instance.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ConnectNBLManageTrackLineScreenBody(
    private val state: ConnectNBLManageTrackLineUIState,
    private val service: LanguageService,
    private val literal: Literal,
    private val isChange: MutableState<Boolean>,
    private val onEvent: (ConnectNBLManageTrackLineEvent) -> Unit,
) {
    /**
     * Colours and paddings come from the LocalTWTheme and LocalTWValues composition locals, so
     * this must run inside composition under the theme that should apply.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .background(
                    color = LocalTWTheme.current.currentColours().backgrounds.primary,
                    shape = RectangleShape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weight 1 with fill gives the list all height the button does not use, so a long list
            // scrolls while the button stays pinned at the bottom.
            LazyColumn(
                modifier = Modifier.weight(weight = 1F, fill = true),
                content = LazyColumnContent(
                    state = state,
                    languageService = service,
                    literal = literal,
                    isChange = isChange
                )
            )
            // Once state.isManageTrackLine is true, the button is left out of the layout entirely
            // rather than shown disabled.
            if (!state.isManageTrackLine) {
                TWPrimaryButton(
                    modifier = Modifier
                        .padding(
                            start = LocalTWValues.current.paddings.horizontal,
                            top = LocalTWValues.current.paddings.vertical,
                            end = LocalTWValues.current.paddings.horizontal,
                            bottom = LocalTWValues.current.paddings.vertical
                        )
                        .fillMaxWidth(),
                    text = service.getFormattedString(R.string.taf_tracking_lines_btn_enable_tracking),
                    enabled = isChange.value,
                    onClick = PostSetupClick(
                        onEvent = onEvent,
                        state = state
                    )
                )
            }
        }
    }
}
