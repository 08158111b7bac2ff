/*
 * Hands the system back press to a caller-supplied lambda for as long as this composable stays in
 * composition, removing the always-enabled callback on dispose.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable

@Composable
fun HandleBackPress(onBackPressed: () -> Unit) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    DisposableEffect(backDispatcher) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        // With no dispatcher owner in scope, the dispatcher is null and no callback is added.
        backDispatcher?.addCallback(callback)
        onDispose {
            callback.remove()
        }
    }
}
