package com.meldalio.tworld.metab.root.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

/**
 * A null contentDescription leaves the icon unannounced by accessibility services. Padding is
 * vertical only, and the tint follows the current theme's primary foreground.
 */
private val topAppBarIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_dibs_v2),
        contentDescription = null,
        modifier = Modifier.padding(
            top = LocalTWValues.current.paddings.iconPadding,
            bottom = LocalTWValues.current.paddings.iconPadding,
        ),
        tint = LocalTWTheme.current.currentColours().foreground.primary
    )
}
