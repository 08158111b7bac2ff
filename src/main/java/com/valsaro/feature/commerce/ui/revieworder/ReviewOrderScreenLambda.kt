/*
 * Renders the review-order header: a back-title app bar with a localized title, above a progress
 * indicator. Both sit in a column that fills the available space, aligned to the top and start. It
 * is held as a composable lambda value, so callers pass or invoke it as content.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.reusables.TWBackTitleAppBar
import com.valsaro.feature.commerce.reusables.TWProgressBarIndicator

/**
 * Static layout with no state or events, and it can only be invoked from composable code.
 */
val reviewOrderScreenLambda: (@Composable () -> Unit) = {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is resolved through the composition-local LocalLanguageService, so it follows
        // whichever language service is provided above this point.
        TWBackTitleAppBar(
            LocalLanguageService.current.getFormattedString(R.string.commerce_review_order)
        )
        // Progress is a constant, so the bar shows the same fill wherever this header appears.
        TWProgressBarIndicator(progress = 0.8f)
    }
}
