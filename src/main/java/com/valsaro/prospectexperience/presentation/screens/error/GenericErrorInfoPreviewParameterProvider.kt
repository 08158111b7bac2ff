/*
 * Supplies GenericErrorInfo instances to Compose previews through the values sequence.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class GenericErrorInfoPreviewParameterProvider : PreviewParameterProvider<GenericErrorInfo> {
    override val values = emptySequence<GenericErrorInfo>()
}
