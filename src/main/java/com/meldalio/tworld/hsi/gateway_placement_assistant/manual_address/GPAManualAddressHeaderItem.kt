/*
 * Renders the header of a manual-address search list as one lazy list item. A title, a description
 * and a search field are stacked in a full-width column, with theme spacing between them. Typing
 * in the field goes through a SearchFieldChangedHandler, which updates the field value via
 * onSearchFieldChanged and then reports the query via onEvent. The class keeps no state of its
 * own, so the field shows whatever textFieldSearchText the caller passes in.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.reusables.appearance.theme.getLocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.getLocalTWValues
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

internal class GPAManualAddressHeaderItem(
    private val titleText: String,
    private val subtitleText: String,
    private val textFieldLabelText: String,
    private val textFieldSearchText: String,
    private val onSearchFieldChanged: (TextFieldValue) -> Unit,
    private val onEvent: (GPAManualAddressEvent) -> Unit
) {
    /**
     * Called like a function from inside a lazy list item; the LazyItemScope argument is not read
     * here.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each test tag is a fixed string, so UI tests can find the title, description and
            // address input directly.
            TWText(
                text = titleText,
                textStyle = getSubtitleTextStyle(),
                color = getLocalTWTheme().current.colors().textColors.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(testTag = "hsi_fts_location_access_label_title")
            )
            // Medium spacing goes under the title and large spacing above the input, which sets
            // the field apart from the text.
            Spacer(modifier = Modifier.height(getLocalTWValues().current.spacing.medium))
            TWText(
                text = subtitleText,
                textStyle = getBodyTextStyle(),
                color = getLocalTWTheme().current.colors().textColors.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(testTag = "hsi_fts_location_access_label_description")
            )
            Spacer(modifier = Modifier.height(getLocalTWValues().current.spacing.large))
            TWTextField(
                label = textFieldLabelText,
                text = textFieldSearchText,
                onChange = remember(onSearchFieldChanged, onEvent) {
                    // The remember is keyed on both callbacks, so the same handler instance is
                    // reused across recompositions while they are unchanged. A new handler is
                    // built only when the caller passes a different lambda instance.
                    SearchFieldChangedHandler(onSearchFieldChanged, onEvent)
                },
                showEditIcon = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(testTag = "hsi_fts_location_access_input_address")
            )
        }
    }
}
