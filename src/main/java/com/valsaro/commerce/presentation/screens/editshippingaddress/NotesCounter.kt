/*
 * Draws a full-width, right-aligned counter of the note's length over maxLength. For example, a
 * 12-character note with maxLength 200 shows "12 / 200". Because it reads the shared MutableState
 * that NotesChanged writes, it recomposes whenever the note text changes.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.texts.TWText

class NotesCounter(
    private val maxLength: Int,
    private val noteText: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        TWText(
            text ="${noteText.value.length} / $maxLength",
            modifier = Modifier.fillMaxWidth(1.0f),
            textAlign = TextAlign.End
        )
    }
}
