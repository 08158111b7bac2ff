/*
 * Renders the body of a duration picker dialog: a heading, the chosen hours and minutes,
 * caller-supplied text, an optional warning, the picker itself and a row of three buttons. All
 * these parts read the same DurationPickerState. The picker and the clear button write to that
 * state directly. The clear and confirm callbacks get their hours and minutes from that state when
 * clicked, so the caller sees the latest values.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The caller decides validity, enablement and button labels; this function only lays them out and
 * forwards clicks.
 */
@Composable
internal fun DurationPickerSurface(
    horizontalPadding: Dp,
    values: TWValues,
    service: LanguageService?,
    state: DurationPickerState,
    displayText: String,
    isDurationValid: Boolean,
    isClearEnabled: Boolean,
    colours: TWColours,
    leftButtonText: String,
    onDismissRequest: () -> Unit,
    clearButtonText: String,
    onClearButtonClick: (hours: Int, minutes: Int) -> Unit,
    rightButtonText: String,
    onConfirmButtonClick: (hours: Int, minutes: Int) -> Unit,
) {
    // The background comes from the active theme's colours, while the colours parameter is used
    // only for the warning row.
    TWSurface(
        color = LocalTWTheme.current.currentColours().screenBackground.primary,
        content = {
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding),
            ) {
                // One padding set is read here and used by every child, so spacing stays
                // consistent across the dialog.
                val paddings = values.paddings

                TWText(
                    modifier =
                    Modifier.padding(
                        start = paddings.small,
                        top = paddings.large,
                    ),
                    style = getSmallAltTextStyle(),
                    text = service.getFormattedString(R.string.kids_watch_duration_picker_selected_duration_text),
                )

                // With a null service or a null translation, the safe-call chain yields null and
                // orEmpty turns it into an empty line instead of the text "null".
                TWText(
                    modifier = Modifier.padding(start = paddings.small),
                    style = getOverlineTextStyle(),
                    text =
                    service
                        ?.getTranslationWithArgs(
                            R.string.kids_watch_duration_picker_selected_duration_value_format,
                            state.hours,
                            state.minutes,
                        )?.toString()
                        .orEmpty(),
                )

                // Shown exactly as the caller passes it, below the formatted hours and minutes.
                TWText(
                    modifier = Modifier.padding(start = paddings.small),
                    style = getOverlineTextStyle(),
                    text = displayText,
                )

                // The warning appears only while the caller reports the duration as invalid; the
                // buttons below still show and work either way.
                if (!isDurationValid) {
                    TWTextWithHorizontalImage(
                        modifier = Modifier.padding(start = paddings.small),
                        horizontalSpacing = paddings.small,
                        photo = { DurationWarningImage(colours) },
                        text = {
                            TWText(
                                color = colours.text.error,
                                style = getSmallTextStyle(),
                                text = service.getFormattedString(R.string.kids_watch_date_picker_invalid_duration_warning),
                            )
                        },
                    )
                }

                // Each change writes straight into the state, so the formatted value above and
                // later button clicks read the new numbers on recomposition. The picker's enabled
                // flag comes from isClearEnabled.
                durationDialogPicker(
                    hours = state.hours,
                    minutes = state.minutes,
                    onHoursChange = { state.hours = it },
                    onMinutesChange = { state.minutes = it },
                    enabled = isClearEnabled,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(paddings.large),
                ) {
                    // As the only weighted child, this spacer takes all leftover width, which
                    // pushes the three buttons to the trailing edge.
                    Spacer(modifier = Modifier.weight(0.8f))

                    TWTextButton(
                        text = leftButtonText,
                        onClick = onDismissRequest,
                    )

                    // The callback runs after both writes and reads the state again, so it always
                    // receives (1, 0), not the values shown before the click.
                    TWTextButton(
                        text = clearButtonText,
                        onClick = {
                            // Reset to the default duration of one hour.
                            state.hours = 1
                            state.minutes = 0

                            onClearButtonClick(state.hours, state.minutes)
                        },
                    )

                    // Hours and minutes are read when the click happens, not when the button is
                    // composed.
                    TWTextButton(
                        text = rightButtonText,
                        onClick = { onConfirmButtonClick(state.hours, state.minutes) },
                    )
                }
            }
        },
    )
}
