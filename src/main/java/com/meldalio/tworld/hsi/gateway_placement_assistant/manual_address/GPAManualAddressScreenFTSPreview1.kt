/*
 * Change handler that ignores every text value it gets. FTSPreview3 passes it as
 * onSearchFieldChanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.Unit

internal object GPAManualAddressScreenFTSPreview1 : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
    }
}
