/*
 * Draws the body of the help bottom sheet: the content text in the theme's primary text colour,
 * then a full-width primary button that sends DismissHelpBottomSheet. Both use paddings.large at
 * the sides. The text's bottom spacing comes from literals.bottomPadding rather than the padding
 * scale.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle

internal class HelpBottomSheetButtonContent(
    private val content: String,
    private val buttonText: String,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
): @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        val value = LocalTWValues.current
        val paddings = value.paddings
        val bottomPadding = value.literals.bottomPadding
        TWText(text = content, modifier = Modifier
            .padding(start = paddings.large, end = paddings.large, bottom = bottomPadding), style = getMediumTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary))
        // The button is always enabled, with medium padding above and large padding on its other
        // sides.
        TWPrimaryButton(text = buttonText, modifier = Modifier.fillMaxWidth().padding(start = paddings.large, top = paddings.medium, end = paddings.large, bottom = paddings.large), enabled = true, onClick = { onEvent(ConnectNetworkDetailsEvent.DismissHelpBottomSheet) })
    }
}
