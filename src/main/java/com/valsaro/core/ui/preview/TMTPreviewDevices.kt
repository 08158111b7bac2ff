/*
 * Combines both multipreviews, so one tag yields the font-scale and the device previews together.
 */
package com.valsaro.core.ui.preview

@FontScalePreview
@PreviewDevices
annotation class TMTPreviewDevices
