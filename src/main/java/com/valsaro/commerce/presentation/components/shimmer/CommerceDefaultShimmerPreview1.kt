/*
 * Previews the default shimmer without CTA text, showing the placeholder button bar.
 */
package com.valsaro.commerce.presentation.components.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun CommerceDefaultShimmerPreview() {
        CommerceDefaultShimmer()
}
