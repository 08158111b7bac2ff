package com.valsaro.feature.commerce.ui.addalinecard

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerceinterface.reusables.IAddALineCard

/**
 * The widget only delegates to the shared content, which gets its own view model.
 */
class AddALineCard : IAddALineCard {
    @Composable
    override fun render() {
        AddALineCardContent()
    }
}
