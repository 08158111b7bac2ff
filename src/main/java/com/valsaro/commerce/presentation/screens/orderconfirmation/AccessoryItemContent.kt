/*
 * Bundles the arguments for the AccessoryItem composable in a class, so it can be built ahead of
 * time and later drawn by calling the object, which forwards all four values unchanged.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("FunctionNaming")
internal class AccessoryItemContent(
    private val languageService: LanguageService,
    private val accessory: AccessoryUIData,
    private val modifier: Modifier,
    private val viewModel: OrderConfirmationViewModel
) {
    @Composable
    operator fun invoke() {
        AccessoryItem(languageService, accessory, modifier, viewModel)
    }
}
