/*
 * Draws a themed snackbar card: a Surface holding a row with an optional left icon, a message that
 * takes the spare width, and then either a clickable action label or a close icon. The bottom gap
 * is the navigation-bar inset plus the theme's large spacing plus any extra padding the caller
 * gives. Any colour left null falls back to the current TW theme's snackbar palette. The preview
 * functions call it with different mixes of icon and action label.
 */
package com.meldalio.tworld.reusables.snackbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The actionLabel choice decides which callback can run: performAction is wired only to the label,
 * and dismissSnackBar only to the close icon shown when there is no label. leftIconTintType has an
 * effect only when leftIconRes is set.
 */
@Composable
fun TWPrimarySnackBar(
    message: String,
    additionalBottomPadding: Dp? = null,
    @DrawableRes leftIconRes: Int? = null,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    actionLabelColor: Color? = null,
    leftIconTintType: Int? = null,
    actionLabel: String? = null,
    dismissSnackBar: (() -> Unit)? = null,
    performAction: (() -> Unit)? = null
) {
    // Calculate bottom padding for the navigation bar
    var bottompadding by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // The inset comes in pixels and is turned into dp with the current density, so a 48 px inset
    // at density 2.0 becomes 24.dp before the spacing is added.
    bottompadding = with(density) { WindowInsets.navigationBars.getBottom(this).toDp() }
    // If the theme's large spacing were 16.dp, a 24.dp inset plus an extra padding of 8.dp would
    // give a 48.dp gap below the card.
    bottompadding += TMOTheme.spacingScheme.large

    // Add additional padding if provided
    additionalBottomPadding?.let { bottompadding = bottompadding + it }

    // Snackbar shape and elevation settings
    val snackShape = RoundedCornerShape(
        size = LocalTWValues.current.literals.cornerRadius
    )
    val snackElevation = LocalTWValues.current.literals.elevation

    // The two padding modifiers come before the Surface is drawn, so they move the card away from
    // the screen edges and do not pad its content. The themed elevation casts the shadow.
    Surface(
        modifier = Modifier
            .padding(horizontal = LocalTWValues.current.paddings.medium)
            .padding(bottom = bottompadding),
        shape = snackShape,
        color = backgroundColor ?: LocalTWTheme.current.currentColours.snackBar.background,
        shadowElevation = snackElevation
    ) {
        Row(
            modifier = Modifier.padding(LocalTWValues.current.paddings.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Display left icon if provided
            leftIconRes?.let {
                // The tint is picked by leftIconTintType: 0 is normal, 1 success, 2 error and 3
                // the content colour, while null or any other number gives the default tint.
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    tint = when (leftIconTintType) {
                        0 -> LocalTWTheme.current.currentColours.snackBar.normalTint
                        1 -> LocalTWTheme.current.currentColours.snackBar.successTint
                        2 -> LocalTWTheme.current.currentColours.snackBar.errorTint
                        3 -> LocalTWTheme.current.currentColours.snackBar.content
                        else -> LocalTWTheme.current.currentColours.snackBar.defaultTint
                    }
                )
                // The spacer sits inside the icon branch, so with no icon the message starts right
                // at the row's small padding.
                Spacer(Modifier.width(LocalTWValues.current.paddings.small))
            }

            // Display message text with appropriate style
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                style = getLabelTextStyle().copy(
                    color = contentColor ?: LocalTWTheme.current.currentColours.snackBar.content
                ),
            )
            // This medium gap is always drawn, so the message keeps a space before the trailing
            // label or icon.
            Spacer(Modifier.width(LocalTWValues.current.paddings.medium))

            // Display action label or close icon based on availability
            actionLabel?.let {
                // Tapping the label calls performAction if one was given. It does not call
                // dismissSnackBar, so when performAction is null the tap does nothing.
                Text(
                    modifier = Modifier.clickable {
                        performAction?.invoke()
                    },
                    text = it,
                    style = getHintTextStyle().copy(
                        color = actionLabelColor ?: LocalTWTheme.current.currentColours.snackBar.content,
                        textAlign = TextAlign.Justify
                    ),
                )
            } ?: run {
                // This branch runs only when actionLabel is null. It shows the close icon, which
                // calls dismissSnackBar on tap.
                Icon(
                    painter = painterResource(id = R.drawable.ico_close),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        dismissSnackBar?.invoke()
                    },
                    tint = LocalTWTheme.current.currentColours.snackBar.defaultTint
                )
            }
        }
    }
}

@Preview(showBackground = true, name = "Title Only Snackbar")
@Composable
fun TWPrimarySnackBarWithMsgOnly() {
    TWPrimarySnackBar("Schedule updated")
}

@Preview(showBackground = true, name = "Message and Action Button Snackbar")
@Composable
fun TWPrimarySnackBarWithAction() {
    TWPrimarySnackBar(
        "Schedule updated",
        actionLabel = "Action"
    )
}

@Preview(showBackground = true, name = "Message and Left Icon Snackbar")
@Composable
fun TWPrimarySnackBarWithIcon() {
    TWPrimarySnackBar(
        "Schedule updated",
        leftIconRes = R.drawable.ico_info,
        leftIconTintType = 0
    )
}

@Preview(showBackground = true, name = "Message with Icon and Action Link Snackbar")
@Composable
fun TWPrimarySnackBarPreview() {
    // With tint type 0 the info icon uses normalTint. Because actionLabel is set, the "Close" text
    // is drawn instead of the close icon.
    TWPrimarySnackBar(
        "Schedule updated",
        leftIconRes = R.drawable.ico_info,
        leftIconTintType = 0,
        actionLabel = "Close",
        dismissSnackBar = { }
    )
}

@Preview(showBackground = true, name = "Generic Title Only Snackbar")
@Composable
fun TWPrimarySnackBarWithMsgOnly2() {
    // An explicit null actionLabel takes the same path as leaving it out, so the close icon is
    // shown.
    TWPrimarySnackBar(
        "Schedule updated",
        actionLabel = null
    )
}
