package com.valsaro.feature.commerce.ui.addalinecard

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerceinterface.reusables.IAddALineCardShimmer

class AddALineCardShimmer : IAddALineCardShimmer {

    // The placeholder shows the regular card content.
    @Composable
    fun AddALineCardShimmerWidget() {
        // Uses the same view model lookup, so it shows the current title.
        AddALineCardContent()
    }

}
