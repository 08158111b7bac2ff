/*
 * Holds card preview content as top-level composable lambdas. Most of them render
 * TMOCardPreviewContent with the flag set to true, and one places the default-flag content inside
 * a TMOCard.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Calls TMOCardPreviewContent with no argument, so the parameter's default applies rather than the
 * true passed by the lambdas below.
 */
val cardPreview1: @Composable (() -> Unit) = { TMOCardPreviewContent() }
val cardPreview2: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
val cardPreview3: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
val cardPreview4: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
/**
 * This is a ColumnScope receiver lambda, unlike its neighbours, and it nests cardPreview1 as the
 * TMOCard content with 20 dp of padding at the bottom only.
 */
val cardPreview5: @Composable ColumnScope.() -> Unit = { TMOCard(contentPadding = PaddingValues(bottom = 20.dp), content = cardPreview1) }
val cardPreview6: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
val cardPreview7: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
val cardPreview8: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
val cardPreview9: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
val cardPreview10: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
val cardPreview11: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
val cardPreview12: @Composable (() -> Unit) = { TMOCardPreviewContent(true) }
