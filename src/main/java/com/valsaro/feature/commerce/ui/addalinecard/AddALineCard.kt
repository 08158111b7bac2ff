/*
 * Supplies the add-a-line card through the injected interface by rendering the shared card content
 * composable.
 */
package com.valsaro.feature.commerce.ui.addalinecard

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerceinterface.reusables.IAddALineCard
import javax.inject.Inject

class AddALineCard @Inject constructor() : IAddALineCard {
    @Composable
    override fun render() {
        AddALineCardContent()
    }
}
