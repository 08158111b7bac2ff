/*
 * Holds one composable lambda, built once through composableLambdaInstance under a fixed key, that
 * renders TWBackTitleAppBar with an empty string.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

object ComposableSingletons {
    val backTitleAppBarLambda = composableLambdaInstance(
        key = -987863109,
        tracked = false,
    ) @Composable {
        TWBackTitleAppBar("")

    }
}
