/*
 * Writes false into the MutableState it was given; anything reading that state sees the change.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState

internal class PromotionSectionDismissSheet(
private val viewPromotionBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
        override fun invoke() {
            viewPromotionBottomSheet.value = false
        }
    }
