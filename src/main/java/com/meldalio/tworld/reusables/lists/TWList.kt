/*
 * Wraps the TMO design-system link, plain and toggle list items in TW-named functions that forward
 * every argument by name without changing it. Previews build each item with a fixed title, a
 * full-width modifier padded by 10.dp, and three AnnotatedString body lines. No state is held
 * here: the toggle's checked value comes in from the caller, and changes are only reported back
 * through onCheckedChange.
 */
package com.meldalio.tworld.reusables.lists

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.view.listitem.TMOLinkListItem
import com.valsaro.core.designsystem.view.listitem.TMOPlainListItem
import com.valsaro.core.designsystem.view.listitem.TMOToggleListItem

/**
 * onClick is handed to the TMO item's onClick overload; all other arguments pass through unchanged.
 */
@Composable
fun TWLinkListItem(
    label: String,
    modifier: Modifier,
    body: List<AnnotatedString>,
    hasDivider: Boolean,
    linkLabel: String,
    onClick: () -> Unit,
) {
    TMOLinkListItem(
        label = label,
        modifier = modifier,
        hasDivider = hasDivider,
        body = body,
        linkLabel = linkLabel,
        onClick = onClick,
    )
}

/**
 * Like TWLinkListItem, this wrapper declares no defaults, so callers must pass modifier and
 * hasDivider explicitly at each call.
 */
@Composable
fun TWPlainListItem(
    label: String,
    modifier: Modifier,
    body: List<AnnotatedString>,
    hasDivider: Boolean,
) {
    TMOPlainListItem(label = label, modifier = modifier, body = body, hasDivider = hasDivider)
}

/**
 * hasDivider and checked both default to true, so a caller that omits checked gets a toggle shown
 * as on. Nothing here stores the value, so it reflects only what the caller passes in.
 */
@Composable
fun TWToggleListItem(
    label: String,
    modifier: Modifier,
    body: List<AnnotatedString>,
    hasDivider: Boolean = true,
    checked: Boolean = true,
    toggleContentDescription: String? = null,
    onBodyLinkClick: ((linkTag: String) -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    // toggleContentDescription and onBodyLinkClick default to null and are passed on unchanged.
    // onBodyLinkClick receives a link tag string when invoked.
    TMOToggleListItem(
        label = label,
        modifier = modifier,
        body = body,
        toggleContentDescription = toggleContentDescription,
        onBodyLinkClick = onBodyLinkClick,
        checked = checked,
        onCheckedChange = onCheckedChange,
        hasDivider = hasDivider,
    )
}

@Composable
fun TWLinkListItemPreview() {
    // The preview passes an empty linkLabel and a no-op onClick, so it shows layout only.
    TWLinkListItem(
        label = "List Title",
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .padding(10.dp),
        body =
            listOf(
                AnnotatedString("Item1", SpanStyle(fontSize = 12.sp), ParagraphStyle()),
                AnnotatedString("Item1"),
                AnnotatedString("Item1"),
            ),
        hasDivider = true,
        linkLabel = "",
        onClick = {},
    )
}

@Composable
fun TWPlainListItemPreview() {
    TWPlainListItem(
        label = "List Title",
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .padding(10.dp),
        body =
            listOf(
                AnnotatedString("Item1", SpanStyle(fontSize = 12.sp), ParagraphStyle()),
                AnnotatedString("Item1"),
                AnnotatedString("Item1"),
            ),
        hasDivider = true,
    )
}

@Composable
fun TWToggleListPreview() {
    // Here checked is set to false, overriding the true default to show the off state; the content
    // description and link callback are left null.
    TWToggleListItem(
        label = "List Title",
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .padding(10.dp),
        body =
            listOf(
                AnnotatedString("Item1", SpanStyle(fontSize = 12.sp), ParagraphStyle()),
                AnnotatedString("Item1"),
                AnnotatedString("Item1"),
            ),
        hasDivider = true,
        checked = false,
        onCheckedChange = {},
    )
}
