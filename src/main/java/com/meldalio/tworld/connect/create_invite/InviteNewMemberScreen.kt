package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.buttons.TWTextButton

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
internal val contactIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_contact),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().base.primary
    )
}

internal val importContactIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_contact),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().base.primary
    )
}

/**
 * With a RowScope receiver, both controls are laid out side by side in the caller's Row.
 */
internal val importContactButton: @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = { },
        content = importContactIcon
    )

    TWTextButton(
        text = "Import contact",
        modifier = Modifier.padding(end = 0.dp),
        onClick = { }
    )
}

/**
 * Declared on RowScope because weight() exists only there; 0.3f is shared out against other
 * weighted siblings, not a fixed 30%.
 */
internal val cancelButton: @Composable RowScope.() -> Unit = {
    TWTextButton(
        text = "Cancel",
        modifier = Modifier
            .padding(end = 0.dp)
            .weight(0.3f, fill = true),
        onClick = {}
    )
}

/**
 * Each clear icon carries its own description because its IconButton has no text label for screen
 * readers.
 */
internal val clearFirstNameIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, "Clear first name")
}

internal val clearFirstNameButton: @Composable () -> Unit = {
    IconButton(
        onClick = { },
        content = clearFirstNameIcon
    )
}

internal val clearLastNameIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, "Clear last name")
}

internal val clearLastNameButton: @Composable () -> Unit = {
    IconButton(
        onClick = { },
        content = clearLastNameIcon
    )
}

internal val clearPhoneNumberIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, "Clear phone number")
}

internal val clearPhoneNumberButton: @Composable () -> Unit = {
    IconButton(
        onClick = { },
        content = clearPhoneNumberIcon
    )
}
