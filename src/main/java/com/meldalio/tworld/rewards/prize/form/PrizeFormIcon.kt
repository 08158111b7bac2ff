/*
 * Draws the prize form's drawable icon, tinted with a colour from the current theme.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * A composable lambda value, so it can be passed straight into a slot parameter; the null
 * contentDescription marks it as decorative for accessibility services.
 */
val PrizeFormIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_question_prize_form),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
    )
}
