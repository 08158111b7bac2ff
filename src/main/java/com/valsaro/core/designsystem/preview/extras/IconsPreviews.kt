/*
 * Wraps each of eleven icon-preview composables from the icons preview-resources package in
 * PreviewTheme, forwarding the caller's PreviewStyle so the same icon content can render under
 * different styles. The functions share no state and need no call order; each nests one
 * argument-less content call inside the theme.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

// Icon Preview Functions
@Composable
fun TDDSIconsPreview1(style: PreviewStyle) {
    // The style is forwarded unchanged, so whatever PreviewTheme derives from it applies to the
    // nested icon content.
    PreviewTheme(style = style) {
        // Called by fully qualified name rather than through an import.
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef1(
        )
    }
}

/**
 * Differs from the previous function only in the nested reference; numbers map one to one, so
 * TDDSIconsPreview2 shows IconsPreviewRef2.
 */
@Composable
fun TDDSIconsPreview2(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef2(
        )
    }
}

@Composable
fun TDDSIconsPreview3(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef3(
        )
    }
}

@Composable
fun TDDSIconsPreview4(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef4(
        )
    }
}

@Composable
fun TDDSIconsPreview5(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef5(
        )
    }
}

@Composable
fun TDDSIconsPreview6(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef6(
        )
    }
}

@Composable
fun TDDSIconsPreview7(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef7(
        )
    }
}

@Composable
fun TDDSIconsPreview8(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef8(
        )
    }
}

@Composable
fun TDDSIconsPreview9(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef9(
        )
    }
}

@Composable
fun TDDSIconsPreview10(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef10(
        )
    }
}

/**
 * Breaks the numbered naming but keeps the pattern, nesting IconsPreviewRef11, the reference after
 * the tenth.
 */
@Composable
fun TDDSPaymentIconsPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        com.valsaro.core.designsystem.icons.previewresources.IconsPreviewRef11(
        )
    }
}
