/*
 * Stacks a bold, primary-coloured label above a link line in a column aligned top and start. The
 * caller's link text and click callback are forwarded unchanged to CommerceRemoveLink. A sample
 * call with fixed strings follows.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.texts.TMText
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun LabelWithLink(
        modifier: Modifier = Modifier,
        label: String,
        linkText: String,
        onLinkClick: () -> Unit
) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
    ) {
        // The label's text doubles as its accessibility content description, so screen readers
        // announce the same string that is shown.
        TMText(
                text = label,
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typography.bodyBold,
                modifier = Modifier.semantics { contentDescription = label }
        )
        CommerceRemoveLink(
            label = linkText,
            onClickLinkListener = onLinkClick
        )
    }
}

/**
 * Calls LabelWithLink with placeholder strings, an empty click handler and the default Modifier.
 */
@Composable
fun LabelWithLinkPreview() {
    LabelWithLink(
            label = "Outstanding balance",
            linkText = "What is this?",
            onLinkClick = {},
    )
}
