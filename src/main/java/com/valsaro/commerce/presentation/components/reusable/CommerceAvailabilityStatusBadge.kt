/*
 * Renders two pieces of cart availability UI. The first is a pill-shaped badge with an optional
 * coloured dot and status text. The second is a warning notice bar for backorder or preorder
 * devices that also reports an analytics event. The two functions share no state and can be called
 * independently; each reads theme colours and spacing from the composition locals.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.cart.DeviceAvailabilityStatus
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * statusDetails.first is the label and statusDetails.second the dot colour. A null label shows an
 * empty string, and a null colour drops both the dot and its spacer.
 */
@Composable
fun CommerceAvailabilityStatusBadge(
    modifier: Modifier = Modifier,
    statusDetails: Pair<String?, Color?>,
) {
    Row(
        modifier = modifier
            .semantics(false) {
                // The label doubles as the accessibility description, so screen readers hear the
                // same text that is drawn. A null label gives an empty description.
                contentDescription = statusDetails.first ?: ""
            }
            .background(LocalTWTheme.current.currentColours().background.secondary)
            .border(
                BorderStroke(1.dp, LocalTWTheme.current.currentColours().background.secondary),
                RoundedCornerShape(TMOTheme.spacingScheme.small)
            )
            .padding(
                horizontal = TMOTheme.spacingScheme.medium,
                vertical = TMOTheme.spacingScheme.small
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coloured status dot, only shown when a colour is given
        statusDetails.second?.let { it ->
            Box(
                modifier = Modifier
                    .size(TMOTheme.spacingScheme.medium)
                    .background(it, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
            }
            // The spacer is emitted only together with the dot, so without a colour the text
            // starts right at the row's horizontal padding.
            Spacer(
                modifier = Modifier.size(TMOTheme.spacingScheme.medium)
            )
        }
        TWText(
            text = statusDetails.first ?: "",
            color = TMOTheme.getColorScheme().text.primary,
            style = getLargeAltTextStyle()
        )
    }
}

/**
 * Only BACKORDER and PREORDER produce a message. A null or any other status renders nothing and
 * sends no analytics.
 */
@Composable
fun ShowAvailabilityStatusWarningNoticeBar(
    availabilityStatus: DeviceAvailabilityStatus?,
    languageService: LanguageService,
    onAnalytics: (event: String, label: String, description: String) -> Unit
) {
    // Each message comes from a string resource through the language service, so its wording
    // depends on the current locale.
    val content = when (availabilityStatus) {
        DeviceAvailabilityStatus.BACKORDER -> languageService.getFormattedString(R.string.label_backorder_badge)
        DeviceAvailabilityStatus.PREORDER -> languageService.getFormattedString(R.string.label_preoders_badge)
        else -> null
    }
    content?.let {
        // This interpolates the status's string form, for example "...Available for PREORDER".
        val event = "The Device in Your Cart is Available for $availabilityStatus"
        // This runs directly in composition, so it fires again on every recomposition that reaches
        // this branch. The localized message is passed as both label and description.
        onAnalytics(event, it, it)
        TWNoticeBar(
            warningMessage = it,
            noticeBarType = NoticeBarType.WARNING,
            modifier = Modifier.fillMaxWidth(),
            optionalWarningIcon = 2131234327
        )
    }
}
