/*
 * Holds one composable lambda that draws the confirmation icon.
 */
package com.valsaro.payment.ui.confirmation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.payment.R

/**
 * A helper class to store composable lambda allocations
 */
object ComposableSingletonsConfirmationScreenKt {
    /**
     * The icon has no content description, and its tint comes from LocalTWTheme.current, so its
     * colour follows the theme of the enclosing composition.
     */
    val confirmationLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.group_4),
            null,
            tint = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
        )
    }

}
