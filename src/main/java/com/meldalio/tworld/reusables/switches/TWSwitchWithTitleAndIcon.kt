package com.meldalio.tworld.reusables.switches

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * A configurable switch component featuring a label, an optional start icon, and a toggle switch.
 *
 * Renders a card-style layout whose semantics describe it as a switch.
 *
 * @param isChecked The current checked state of the switch.
 * @param modifier The modifier to be applied to the root Box.
 * @param startIcon Optional drawable resource ID for the leading icon. Defaults to -1 (no icon).
 * @param label The text label displayed next to the switch, also used as its description.
 * @param onCheckedChange Callback invoked when the switch state changes.
 * @param cardCornerRadius The corner radius for the card. Defaults to 16.dp.
 * @param bgColor The background color of the card. Defaults to blueSurface0.
 */
@Composable
fun TWSwitchWithTitleAndIcon(
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    startIcon: Int = -1,
    label: String,
    onCheckedChange: (Boolean) -> Unit,
    cardCornerRadius: Dp = 16.dp,
    bgColor: Color = LocalTWTheme.current
        .currentColours().surface.secondary
) {
    // The semantics sit on the whole card, so accessibility treats the full-width card, not only
    // the inner switch, as one switch described by label.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .semanticModifier(
                description = label,
                role = Role.Switch
            )
            .background(color = bgColor, shape = RoundedCornerShape(cardCornerRadius))
    ) {
        // The padding is on the Row, inside the Box background, so the coloured rounded card
        // extends past the content by the large padding on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.paddings.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // -1 means no leading icon
            if (startIcon != -1) {
                // Any startIcon other than -1 goes straight to painterResource, so it must be a
                // valid drawable ID or loading fails.
                Icon(
                    painter = painterResource(id = startIcon),
                    contentDescription = label,
                    modifier = Modifier
                        .size(24.dp),
                    tint = LocalTWTheme.current.currentColours().text.title,
                )
            }
            TWText(
                text = label,
                modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.small),
                style = getButtonTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.title,
                    textAlign = TextAlign.Center
                )

            )
            // Takes all leftover width, pushing the divider and the switch to the end of the row
            // whatever the label length.
            Spacer(Modifier.weight(1f))
            // A fixed 1.dp by 24.dp bar in the secondary pressed colour, drawn as a divider before
            // the switch.
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(24.dp)
                    .background(
                        color = LocalTWTheme.current.currentColours().divider.color
                    )
                    .padding(horizontal = LocalTWValues.current.paddings.large)
            )
            // isChecked is only passed through and onCheckedChange is forwarded unchanged, so the
            // caller owns the checked state.
            TWSwitch(
                isChecked,
                Modifier.padding(start = LocalTWValues.current.paddings.large),
                true,
                onCheckedChange = onCheckedChange
            )
        }
    }
}

// region previews
@PreviewLightDark
@Composable
private fun PreviewTWSwitch() {
    TWSwitchWithTitleAndIcon(
        startIcon = 2131234347,
        isChecked = true,
        label = "Track Movement",
        onCheckedChange = {}
    )
}
// endregion
