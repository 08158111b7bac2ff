/*
 * Composable wrapper that captures product info and the event callback and renders
 * AccessoriesAttributes with them when invoked, so the content can be passed around as an object.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.ProductFamilyInfo

internal class AccessoriesAttributesUpdate(private val productFamilyInfo: ProductFamilyInfo?,
    private val onEvent: (AccessoriesEvent) -> Unit) {
    @Composable
    operator fun invoke(
    ) {
        // productFamilyInfo may be null and is forwarded unchanged.
        AccessoriesAttributes(
            productFamilyInfo = productFamilyInfo,
            onEvent = onEvent
        )
    }
}
