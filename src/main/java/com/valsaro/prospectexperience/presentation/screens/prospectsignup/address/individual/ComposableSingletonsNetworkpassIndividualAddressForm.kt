package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambda with empty content; it only skips when its inputs are unchanged.
val `lambda-1` = composableLambdaInstance(1559941444, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
        // When skipping, the group's end is jumped to; otherwise the empty body emits nothing.
        composer.skipToGroupEnd()
    }
}
