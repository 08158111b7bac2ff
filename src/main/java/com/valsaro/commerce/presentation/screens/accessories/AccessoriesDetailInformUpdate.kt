/*
 * Stateless composable wrapper whose invocation renders AccessoriesDetailInform with no arguments.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

internal class AccessoriesDetailInformUpdate {
    @Composable
    operator fun invoke() {
        AccessoriesDetailInform()
    }
}
