/*
 * Draws the tappable heading of the expired deals section: a title row with an arrow that turns as
 * the section collapses or expands, followed by a divider or a blank gap. The caller owns the
 * isCollapsed state and flips it in onClickHeader. Each change recomposes the header, which picks
 * a new click label, animates the arrow and swaps the element below the row.
 */
package com.valsaro.feature.wallet.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.text.Text
import com.valsaro.feature.wallet.R

@Composable
fun ExpiredDropdownHeader(
    title: String,
    isCollapsed: Boolean,
    onClickHeader: () -> Unit,
) {
    // The accessibility click label depends on isCollapsed: the _shrink resource while collapsed
    // and the _expand resource otherwise, each formatted through the current language service.
    val contentDescription = if (isCollapsed) {
        getFormattedString(LocalLanguageService.current, R.string.feature_wallet_screen_expired_deals_shrink)
    } else {
        getFormattedString(LocalLanguageService.current, R.string.feature_wallet_screen_expired_deals_expand)
    }

    // Animates the arrow toward 180 degrees when collapsed and back to 0 when expanded, so a tap
    // turns it half a circle instead of making it jump.
    val rotationState: Float by animateFloatAsState(
        targetValue = (if (isCollapsed) 180f else 0f),
        label = ""
    )

    // Modifiers apply in order. Semantics marks the row as a heading without merging the text and
    // the icon, and because clickable comes before padding, the padded area is tappable too.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { heading() }
            .focusable()
            .clickable(
                onClickLabel = contentDescription,
                onClick = { onClickHeader() },
            )
            .padding(
                start = TMOTheme.spacingScheme.large,
                top = TMOTheme.spacingScheme.extraLarge,
                end = TMOTheme.spacingScheme.medium,
                bottom = TMOTheme.spacingScheme.small
            )
    ) {
        TWTextView(
            Text(value = title),
            textColor = LocalTWTheme.current.currentColours().content.primary,
            textStyle = TMOTheme.typeScheme.title
        )
        // contentDescription is null, so screen readers skip the arrow; the row's click label
        // describes the action instead.
        Icon(
            painter = painterResource(id = R.drawable.imp_ic_arrow_down),
            contentDescription = null,
            tint = LocalTWTheme.current.currentColours().content.primary,
            modifier = Modifier
                .wrapContentSize()
                .rotate(rotationState)
                .align(Alignment.CenterVertically)
        )
    }
    // The divider or spacer is emitted after the Row rather than inside it, so it lands in
    // whatever layout the caller places this header in.
    if (isCollapsed) {
        TWDivider(
            Modifier
                .fillMaxWidth()
                .padding(
                start = TMOTheme.spacingScheme.large,
                top = TMOTheme.spacingScheme.small,
                end = TMOTheme.spacingScheme.large,
                bottom = TMOTheme.spacingScheme.medium
            )
        )
    } else {
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
    }
}

@Preview
@Composable
private fun WalletSectionHeaderPreview() {
    ExpiredDropdownHeader(title = "Expired (99)",
        isCollapsed = false,
        onClickHeader = {})
}
