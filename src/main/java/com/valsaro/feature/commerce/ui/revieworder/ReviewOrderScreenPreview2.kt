/*
 * Preview entry point that builds the content with ReviewOrderScreenPreviewLambda(true) inside
 * TWThemeWrapper and calls it at once.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

@Composable
internal fun ReviewOrderScreenPreview() {
    TWThemeWrapper { ReviewOrderScreenPreviewLambda(true)() }
}
