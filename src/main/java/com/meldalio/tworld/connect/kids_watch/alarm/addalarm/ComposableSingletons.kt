/*
 * Three composable lambdas, each drawing one Icon, that can be passed wherever a composable icon
 * slot is expected.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * It reads LocalTWTheme.current, so it only works when invoked during composition. The tint is the
 * accent thick-border colour.
 */
val backIconLambda: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.ic_back), contentDescription = "Back", tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick)
}

/**
 * Tinted with the neutral thick-border colour; the null contentDescription hides it from
 * accessibility services.
 */
val plainIconLambda: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.ic_arrow_right_sf_regular), contentDescription = null, tint = LocalTWTheme.current.currentColours().darkBorderThick.neutralBorderThick)
}

/**
 * No tint is passed, so Icon's default colour applies rather than a theme colour.
 */
val clearAlarmIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = "Clear Alarm Name"
    )
}
