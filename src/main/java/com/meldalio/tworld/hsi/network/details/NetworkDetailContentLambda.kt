/*
 * Lays out the network detail form as three titled spinner sections and a final switch row. The
 * sections cover frequency band, encryption version and encryption mode, and the row covers the
 * hidden toggle. Every displayed value and option list comes from the
 * ConnectNetworkDetailsScreenState given at construction. Nothing here changes that state
 * directly: each user action goes through a small handler object that sends an event through
 * onEvent and is also given showSaveCancelButton. The handlers are remembered so that each spinner
 * and the switch keep the same callback object across recompositions.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class NetworkDetailContentLambda(
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val showSaveCancelButton: MutableState<Boolean>
) {

    /**
     * The three Columns and the Row are emitted straight into the caller's layout with no wrapping
     * container, so how they stack depends on the composable that calls invoke.
     */
    @Composable
    operator fun invoke() {
        // twValues supplies the content padding and the sectionBottom and titleBottom spacing used
        // by every block below.
        val twValues = LocalTWValues.current
        // languageService turns numeric ids into the heading and label strings.
        val languageService = LocalLanguageService.current

            // Frequency band section: content padding on start, end and top with sectionBottom
            // below, so consecutive sections are separated by sectionBottom plus the next
            // section's top padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = twValues.paddings.content,
                        end = twValues.paddings.content,
                        bottom = twValues.literals.sectionBottom,
                        top = twValues.paddings.content
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading uses the same string id as the spinner label below it, so the two
                // always read the same. A help icon sits to the right of the heading.
                TWTextWithHorizontalImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = twValues.literals.titleBottom),
                    rightImage = { FrequencyBandHelpIcon(onEvent) },
                    text = { TWText(languageService.getFormattedString(2132019640)) },
                )

                // Options and the preselected index both come from state. The spinner is disabled
                // whenever state.showFrequencyBandMaxLimitReached is true, and enabled otherwise.
                TWSpinner(
                    label = languageService.getFormattedString(2132019640),
                    modifier = Modifier.fillMaxWidth(),
                    options = state.frequencyVersionList,
                    preselectedIndex = state.frequencySelectedIndex,
                    onSelectionChanged = remember(onEvent, showSaveCancelButton) {
                        // remember keyed on onEvent and showSaveCancelButton returns the same
                        // handler on each recomposition and builds a new one only when either key
                        // changes.
                        FrequencyChangeHandler(onEvent, showSaveCancelButton)
                    },
                    enabled = !state.showFrequencyBandMaxLimitReached,
                )

                // Gets the same max-limit flag plus the whole state. Unlike the handlers, it is
                // constructed anew and invoked on every recomposition.
                MaxLimitReachedTextLambda(state.showFrequencyBandMaxLimitReached, state)()
            }

            // Encryption version section, built with the same padding and heading pattern as the
            // frequency section.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = twValues.paddings.content,
                        end = twValues.paddings.content,
                        bottom = twValues.literals.sectionBottom,
                        top = twValues.paddings.content
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWTextWithHorizontalImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = twValues.literals.titleBottom),
                    rightImage = { WpaVersionHelpIcon(onEvent) },
                    text = { TWText(languageService.getFormattedString(2132019630)) },
                )

                // No enabled argument is passed, so this spinner takes TWSpinner's default rather
                // than depending on any state flag.
                TWSpinner(
                    label = languageService.getFormattedString(2132019630),
                    modifier = Modifier.fillMaxWidth(),
                    options = state.encryptionVersionList,
                    preselectedIndex = state.selectedEncryptionVersionIndex,
                    onSelectionChanged = remember(onEvent, showSaveCancelButton) {
                        // Remembered under the same two keys as the frequency handler, so it
                        // survives recomposition until onEvent or showSaveCancelButton changes.
                        WpaVersionChangeHandler(onEvent, showSaveCancelButton)
                    },
                )
            }

            // Encryption mode section, with the same padding and heading pattern as the two
            // sections above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = twValues.paddings.content,
                        end = twValues.paddings.content,
                        bottom = twValues.literals.sectionBottom,
                        top = twValues.paddings.content
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWTextWithHorizontalImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = twValues.literals.titleBottom),
                    rightImage = { WpaEncryptionHelpIcon(onEvent) },
                    text = { TWText(languageService.getFormattedString(2132019625)) },
                )

                TWSpinner(
                    label = languageService.getFormattedString(2132019625),
                    options = state.encryptionModeList,
                    preselectedIndex = state.selectedEncryptionModeIndex,
                    onSelectionChanged = remember(onEvent, showSaveCancelButton) {
                        // On a selection, this handler sends UpdateEncryptionMode with the index
                        // and then InitializeValue, and only after that calls setFlagTrue.
                        EncryptionModeSelectedLambda(onEvent, showSaveCancelButton)
                    },
                )
            }

            // Padding here differs from the sections: sectionBottom goes above the row and the
            // content padding below it. Children are vertically centered so the heading and switch
            // line up.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = twValues.paddings.content,
                        end = twValues.paddings.content,
                        bottom = twValues.paddings.content,
                        top = twValues.literals.sectionBottom
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment =  Alignment.CenterVertically
            ) {
                // wrapContentWidth keeps the heading at its natural width so the spacer can take
                // the rest. HiddenHelpIconLambda is constructed and invoked in place on each
                // recomposition.
                TWTextWithHorizontalImage(
                    modifier = Modifier.wrapContentWidth(),
                    rightImage = { HiddenHelpIconLambda(onEvent)() },
                    text = { TWText(languageService.getFormattedString(2132019624)) },
                )
                // weight(1f) gives the spacer all remaining width, which pushes the switch to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))

                // isEnabled is fixed to true, so the switch is never disabled here; its checked
                // state mirrors state.isHiddenToggleSelected.
                TWSwitch(
                    isChecked = state.isHiddenToggleSelected,
                    isEnabled = true,
                    onCheckedChange = remember(showSaveCancelButton, onEvent) {
                        // This handler calls setFlagTrue before sending EnableDisableToggle, which
                        // is the reverse of the encryption mode handler's order.
                        HiddenToggleLambda(
                            onEvent,
                            showSaveCancelButton
                        )
                    }
                )
            }
    }
}
