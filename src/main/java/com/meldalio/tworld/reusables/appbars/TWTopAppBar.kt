package com.meldalio.tworld.reusables.appbars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.footnoteTextStyle

/**
 * The tint is read from LocalTWTheme each time this composes, so it follows the current theme. A
 * null contentDescription keeps the icon out of accessibility announcements.
 */
private val topBarIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_exchange),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.icon.tint
    )
}

/**
 * The RowScope receiver lets this fill RowScope slots; clicking it does nothing.
 */
private val emptyIconButton: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = topBarIcon)
}

/**
 * Top alignment lines up the top edges of the text and the arrow rather than centring them.
 */
private val myGatewayTitle: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        com.meldalio.tworld.reusables.texts.TWText(
            text = "My 5G Gateway",
            style = com.meldalio.tworld.reusables.texts.textstyles.footnoteTextStyle
        )
        // Fixed 8 dp gap between the title and the arrow.
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier
                .width(8.dp)
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_ds_arrow_down),
            contentDescription = null,
            tint = LocalTWTheme.current.currentColours.icon.tint
        )
    }
}

/**
 * Only the container colour is overridden, to transparent, so the button shows just its title row;
 * other colours keep the filledTonalButtonColors defaults.
 */
private val filledTonalButtonContent: @Composable RowScope.() -> Unit = {
    FilledTonalButton(
        onClick = {},
        colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.Transparent),
        content = myGatewayTitle
    )
}

private val secondaryIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_trash_filled),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.icon.tint
    )
}

private val trailingIconButton: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = secondaryIcon)
}

private val meTabLabel: @Composable RowScope.() -> Unit = {
    TWText(text = "Me tab", style = footnoteTextStyle)
}

private val trailingIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_trash_filled),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.icon.tint
    )
}

private val iconButtonContent: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = trailingIcon)
}
