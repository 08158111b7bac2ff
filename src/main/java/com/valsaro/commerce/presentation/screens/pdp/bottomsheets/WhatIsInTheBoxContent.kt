/*
 * Captures the box contents plus the link-click and analytics callbacks, then renders
 * WhatIsInTheBox with them unchanged each time it is invoked as a composable.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composable

class WhatIsInTheBoxContent(
    private val boxContents: List<String>,
    private val onSpecificationLinkClick: (String) -> Unit,
    private val onAnalytics: (String, String) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WhatIsInTheBox(
            boxContent = boxContents,
            onSpecificationLinkClick = onSpecificationLinkClick,
            onAnalytics = onAnalytics
        )
    }
}
