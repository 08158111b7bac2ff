package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * A reusable general list item Composable. This is intended to be used primarily alongside
 * Compose's `lazy.*.items()`:
 *
 * ```kotlin
 * val items : List<T> = ...
 * LazyColumn {
 *     items(items) { TMOPlainListItem(it.title, modifier = Modifier.fillParentMaxWidth())}
 * }
 * ```
 *
 * ---
 *
 * The basic layout of this composable is an optional decoration, a label, and optional body text
 * (which can contain links).
 *
 * The layout itself is done by the [TMOListItemContent] Composable.
 *
 * @see [TMOListItemContent]
 * @see [TMOListItemDecoration]
 */
@Composable
fun TMOPlainListItem(
    label: String,
    modifier: Modifier = Modifier,
    body: List<AnnotatedString> = emptyList(),
    decoration: TMOListItemDecoration? = null,
    onBodyLinkClick: ((String) -> Unit)? = null,
    hasDivider: Boolean = true
) =
    // exposes only the commonly used parameters of TMOListItemContent
    TMOListItemContent(
        label = label,
        modifier = modifier,
        decoration = decoration,
        body = body,
        onBodyLinkClick = onBodyLinkClick,
        hasDivider = hasDivider
    )
