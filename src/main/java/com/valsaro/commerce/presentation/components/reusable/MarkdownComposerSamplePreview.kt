package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

/**
Sample preview of the markdown composable
 */


@Preview(name = "SamplePreview", showBackground = true)
@Composable
internal fun MarkdownComposerSamplePreview() = TWThemeWrapper(
    content = {
        MarkdownText(text = "Sample **bold**, *italic* and [link](https://link.example) text")
    }
)
