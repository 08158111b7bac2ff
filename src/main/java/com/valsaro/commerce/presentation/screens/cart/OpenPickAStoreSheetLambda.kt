/*
 * Click handler that only sets the shared pick-a-store sheet flag to true, sending no event or
 * analytics.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class OpenPickAStoreSheetLambda(
    private val isPickAStoreSheetOpen: MutableState<Boolean>
): () -> Unit{
    override operator fun invoke(){
        isPickAStoreSheetOpen.value = true
    }
}
