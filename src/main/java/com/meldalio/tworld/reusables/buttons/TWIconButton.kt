/*
 * Draws a Material 3 icon button in one of four styles, chosen by TWIconButtonType. The caller's
 * modifier is first passed with layoutId, contentDescription and Role.Button to semanticModifier.
 * A when block then picks IconButton, FilledIconButton, FilledTonalIconButton or
 * OutlinedIconButton. Every style gets the same click handler, modifier and optional icon, and
 * four previews show each style with one drawable.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun TWIconButton(
    modifier: Modifier = Modifier,
    iconButtonType: TWIconButtonType,
    iconId: Int? = null,
    onClickAction: () -> Unit = {},
    contentDescription: String? = "",
    layoutId: String? = null
) {
    // The modifier is built once, before the when, and shared by every branch, so the semantics
    // are the same for all four styles.
    val finalModifier = modifier.semanticModifier(
        layoutId = layoutId, contentDescription = contentDescription, role = Role.Button
    )
    // Each TWIconButtonType constant has its own branch, and the branches differ only in the
    // Material container composable. The value string of the enum is not read here.
    when (iconButtonType) {
        TWIconButtonType.IconButton -> {
            IconButton(
                onClick = onClickAction,
                modifier = finalModifier
            ) {
                // When iconId is null, no Icon is composed and the button shows no content. The
                // contentDescription still reaches the modifier and the click still fires.
                iconId?.let { id ->
                    Icon(
                        painter = painterResource(id = id),
                        contentDescription = contentDescription
                    )
                }
            }
        }

        TWIconButtonType.DarkBackgroundIconButton -> {
            FilledIconButton(
                onClick = onClickAction,
                modifier = finalModifier
            ) {
                // The icon is wrapped the same way as in the plain branch, so a change to icon
                // handling must be made in all four branches.
                iconId?.let { id ->
                    Icon(
                        painter = painterResource(id = id),
                        contentDescription = contentDescription
                    )
                }
            }
        }

        TWIconButtonType.LightBackgroundIconButton -> {
            FilledTonalIconButton(
                onClick = onClickAction,
                modifier = finalModifier
            ) {
                iconId?.let { id ->
                    Icon(
                        painter = painterResource(id = id),
                        contentDescription = contentDescription
                    )
                }
            }
        }

        TWIconButtonType.OutlinedIconButton -> {
            OutlinedIconButton(
                onClick = onClickAction,
                modifier = finalModifier
            ) {
                iconId?.let { id ->
                    Icon(
                        painter = painterResource(id = id),
                        contentDescription = contentDescription
                    )
                }
            }
        }
    }
}

/**
 * Each preview passes only the style and the drawable, so clicks do nothing and the other
 * parameters keep their defaults.
 */
@Preview
@Composable
private fun TWIconButtonPreview() {
    TWIconButton(
        iconButtonType = TWIconButtonType.IconButton,
        iconId = R.drawable.add_contact_icon
    )
}

@Preview
@Composable
private fun TWIconButtonDarkBackgroundPreview() {
    TWIconButton(
        iconButtonType = TWIconButtonType.DarkBackgroundIconButton,
        iconId = R.drawable.add_contact_icon
    )
}

@Preview
@Composable
private fun TWIconButtonLightBackgroundPreview() {
    TWIconButton(
        iconButtonType = TWIconButtonType.LightBackgroundIconButton,
        iconId = R.drawable.add_contact_icon
    )
}

@Preview
@Composable
private fun TWIconButtonOutlinedPreview() {
    TWIconButton(
        iconButtonType = TWIconButtonType.OutlinedIconButton,
        iconId = R.drawable.add_contact_icon
    )
}
