/*
 * Multipreview annotation that renders the tagged composable at eight fixed widthDp by heightDp
 * sizes, from 320x480 up to 1280x600.
 */
package com.valsaro.core.ui.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * Only the two landscape entries carry a group, "Land"; the other six have none.
 */
@Preview(name = "Small Phone", widthDp = 320, heightDp = 480)
@Preview(name = "Phone", widthDp = 480, heightDp = 853)
@Preview(name = "Large Phone", widthDp = 540, heightDp = 960)
@Preview(name = "Phone + Land", widthDp = 960, heightDp = 540, group = "Land")
@Preview(name = "Tablet", widthDp = 600, heightDp = 960)
@Preview(name = "Large Tablet", widthDp = 800, heightDp = 1280)
@Preview(name = "Unfolded", widthDp = 800, heightDp = 1200)
@Preview(name = "Tablet + Land", widthDp = 1280, heightDp = 600, group = "Land")
annotation class PreviewDevices
