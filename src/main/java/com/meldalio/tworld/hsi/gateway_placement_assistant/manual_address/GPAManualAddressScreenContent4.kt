/*
 * Wraps a call to GPAManualAddressScreenContent in an object that fits where a composable function
 * taking a Composer and an Int is expected. Every string and callback is captured at construction
 * and passed on unchanged when the object is invoked.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.Unit

internal class GPAManualAddressScreenContent4(
    private val state: GPAManualAddressScreenState,
    private val textFieldSearchText: String,
    private val titleText: String,
    private val subtitleText: String,
    private val textFieldLabelText: String,
    private val noMatchingAddressText: String,
    private val useYourLocationText: String,
    private val ftsSkipButtonText: String,
    private val cancelButtonText: String,
    private val nextButtonText: String,
    private val onSearchFieldChanged: (TextFieldValue) -> Unit,
    private val onEvent: (GPAManualAddressEvent) -> Unit
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        // Every argument is named, so the constructor's parameter order, which differs from this
        // call's order, has no effect on which value goes where.
        GPAManualAddressScreenContent(
            state =  state,
            textFieldSearchText = textFieldSearchText,
            titleText =  titleText,
            subtitleText = subtitleText,
            textFieldLabelText = textFieldLabelText,
            noMatchingAddressText =  noMatchingAddressText,
            useYourLocationText =  useYourLocationText,
            ftsSkipButtonText = ftsSkipButtonText,
            cancelButtonText = cancelButtonText,
            nextButtonText =  nextButtonText,
            onSearchFieldChanged = onSearchFieldChanged,
            onEvent =  onEvent
        )
    }
}
