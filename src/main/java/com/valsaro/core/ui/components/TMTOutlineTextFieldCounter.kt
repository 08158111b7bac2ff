/*
 * Draws a character counter for a text field as an AnimatedVisibility content lambda; it takes the
 * scope only to fit that slot and never reads it. It builds a common Text model with end
 * alignment, a bold 16 font and the theme text color converted to hex, then shows it at full width
 * through TMTTextView. Its semantics replace what is read aloud with the fixed max-character
 * description instead of the raw count.
 */
package com.valsaro.core.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.model.common.style.TextStyle as CommonTextStyle

internal class TMTOutlineTextFieldCounter(
    private val textField: OutlineTextFieldText,
    private val maxCharContentDescription: String
) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // Counts UTF-16 chars, e.g. text "abc" with maxLength 10 gives "3/10".
        val counterText =
            "${textField.text.length}/${textField.maxLength}"

        val text = Text(
            textStyle = CommonTextStyle(
                alignment = "End",
                font = TMTFonts.bold16Font,
                htmlColor = colorToHex(
                    color = TMTTheme.colors().textColor
                )
            ),
            type = "Text",
            text = counterText
        )

        TMTTextView(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(
                    properties = remember(maxCharContentDescription) {
                        // remember keyed on the description reuses this block until the
                        // description string changes.
                        TMTOutlineTextFieldMaxCharDescription(maxCharContentDescription)
                    }
                ), text = text
        )
    }
}
