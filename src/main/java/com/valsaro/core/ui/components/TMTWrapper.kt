/*
 * Maps a ButtonType onto a ButtonStyle built from theme colours and one extra-bold font, then
 * passes it to TMTButton inside a CTAButton with a default Location. The colours are read from
 * TMTTheme on each composition, and each is converted to a hex string before it goes into the
 * style. The three previews render each type with the same label.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Border
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.ButtonStyle
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.colorToHex

@Composable
fun TMTUIButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    buttonType: ButtonType = ButtonType.FILL,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {

    // This starting style leaves the first three arguments null and matches the TEXT branch, so it
    // is what any unmatched type ends up with.
    var style = ButtonStyle(
        null,
        null,
        null,
        TMTFonts.extraBold16AltFont,
        TMTTheme.colors().focusBorder.colorToHex()
    )

    // Only the FILL branch sets this to true, and TMTButton receives it next to the style.
    var isFilled = false

    when (buttonType) {
        ButtonType.FILL -> {
            // FILL puts focusBorder in the second slot and accentBorderThick in the last, the
            // reverse of the OUTLINE branch.
            style = ButtonStyle(
                "CENTER",
                TMTTheme.colors().focusBorder.colorToHex(),
                null,
                TMTFonts.extraBold16AltFont,
                TMTTheme.colors().accentBorderThick.colorToHex()
            )
            isFilled = true
        }

        ButtonType.OUTLINE -> {
            // OUTLINE alone adds a Border, 2 wide, in the focusBorder colour.
            style = ButtonStyle(
                "CENTER",
                TMTTheme.colors().accentBorderThick.colorToHex(),
                Border(color = TMTTheme.colors().focusBorder.colorToHex(), width = 2),
                TMTFonts.extraBold16AltFont,
                TMTTheme.colors().focusBorder.colorToHex()
            )
        }

        ButtonType.TEXT -> {
            style = ButtonStyle(
                null,
                null,
                null,
                TMTFonts.extraBold16AltFont,
                TMTTheme.colors().focusBorder.colorToHex()
            )
        }

        else -> Unit
    }

    // Text, onClick, padding and modifier reach TMTButton unchanged.
    TMTButton(
        data = CTAButton(
            style = style,
            text = text,
            location = Location()
        ),
        onClick = onClick,
        isFilled = isFilled,
        contentPadding = contentPadding,
        modifier = modifier
    )

}

@Preview
@Composable
fun PreviewNormalButton() {
    TMTUIButton(onClick = {}, text = "Retry Now", buttonType = ButtonType.TEXT)
}

@Preview
@Composable
fun PreviewFillButton() {
    TMTUIButton(onClick = {}, text = "Retry Now", buttonType = ButtonType.FILL)
}

@Preview
@Composable
fun PreviewOutlineButton() {
    TMTUIButton(onClick = {}, text = "Retry Now", buttonType = ButtonType.OUTLINE)
}
