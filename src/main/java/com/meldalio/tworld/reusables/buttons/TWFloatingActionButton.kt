/*
 * Draws circular floating action buttons in Jetpack Compose from the theme's values. The branded
 * button puts a Material 3 FloatingActionButton inside a transparent Surface and a padded Box. It
 * reads the press state from its own interaction source and uses one content colour for both the
 * button and the icon tint. The plain button passes the caller's colours, elevation and content
 * straight to the Material FAB.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.colors.WhiteFloatingActionButton
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * When disabled, the button is still drawn and still takes clicks, but it skips the action and
 * uses the disabled content colour; the container colour does not change.
 */
@Composable
fun TWBrandedFloatingActionButton(
    modifier: Modifier = Modifier,
    fabColorScheme: FloatingActionButtonColors,
    size: Float = 48f,
    @DrawableRes icon: Int,
    contentDescription: String? = null,
    layoutId: String? = null,
    disabled: Boolean = false,
    action: () -> Unit,
) {
    Surface(color = Color.Transparent) {
        val fabs = LocalTWValues.current.fabs
        // Padding comes before size, so the padding forms a ring outside the sized box; e.g. size
        // 48 and fabs.padding 8 give a 56dp box with 8dp on each side, 72dp across in all.
        val decorativeBox =
            Modifier.padding(fabs.padding.dp).size((size + fabs.padding).dp).aspectRatio(1f)
                .background(Color.Transparent, CircleShape)

        Box(modifier = decorativeBox, contentAlignment = Alignment.Center) {
            // The source is remembered so it outlives recomposition, and it is passed to the FAB
            // so that its presses update isPressed.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // The caller's modifier comes first in the chain, ahead of size.dp; canFocus is false,
            // so focus traversal skips the button while the semantics still mark it as a Button.
            val fabModifier = modifier
                .semanticModifier(
                    contentDescription = contentDescription, testTag = layoutId, role = Role.Button
                ).size(size.dp).focusProperties { canFocus = false }
            FloatingActionButton(
                onClick = {
                    if (!disabled) {
                        action()
                    }
                },
                modifier = fabModifier,
                shape = CircleShape,
                containerColor = fabColorScheme.container(),
                contentColor = if (disabled) {
                    // Disabled takes priority over pressed, so the pressed colour appears only
                    // while the button is enabled.
                    fabColorScheme.disabledContent()
                } else {
                    if (isPressed) {
                        fabColorScheme.pressedContent()
                    } else {
                        fabColorScheme.content()
                    }
                },

                elevation = FloatingActionButtonDefaults
                    .elevation(defaultElevation = fabs.padding.dp),
                interactionSource = interactionSource
            ) {
                // The icon has no description because the FAB's semantics carry it; its tint
                // repeats the content-colour choice.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = if (disabled) {
                        fabColorScheme.disabledContent()
                    } else {
                        if (isPressed) {
                            fabColorScheme.pressedContent()
                        } else {
                            fabColorScheme.content()
                        }
                    },
                )
            }
        }
    }
}

/**
 * The colour defaults read the current theme's primary base and accent colours; there is no
 * disabled state, so action is passed directly as onClick.
 */
@Composable
fun TWFloatingActionButton(
    modifier: Modifier = Modifier,
    fabBgColor: Color = LocalTWTheme.current.currentColours().primary.baseColor,
    fabContentColor: Color = LocalTWTheme.current.currentColours().primary.accentColor,
    size: Float = 48f,
    content: @Composable () -> Unit,
    contentDescription: String? = null,
    layoutId: String? = null,
    elevation: Dp = LocalTWValues.current.fabs.padding.dp,
    action: () -> Unit,
) {
    val fabModifier = modifier
        .semanticModifier(
            contentDescription = contentDescription, testTag = layoutId, role = Role.Button
        ).size(size.dp)

    FloatingActionButton(
        onClick = action,
        modifier = fabModifier,
        shape = CircleShape,
        containerColor = fabBgColor,
        contentColor = fabContentColor,
        elevation = FloatingActionButtonDefaults
            .elevation(defaultElevation = elevation)
    ) {
        // fabs.padding sets the elevation unless the caller gives one, as in the branded variant.
        content()
    }
}

@Preview
@Composable
fun TWBrandedFloatingActionButtonPreview() {
    // Shows the branded button with the light white scheme and a 90dp modifier size.
    TWBrandedFloatingActionButton(
        fabColorScheme = WhiteFloatingActionButton.Light,
        icon = R.drawable.add_icon,
        contentDescription = "Add",
        modifier = Modifier.size(90.dp),
        action = {})
}

@Preview
@Composable
fun TWFloatingActionButtonPreview() {
    // Shows the plain button with the theme's default colours and an add icon as its content.
    TWFloatingActionButton(
        content = { Icon(painter = painterResource(id = R.drawable.add_icon), contentDescription = null) },
        modifier = Modifier.size(90.dp),
        action = {})
}
