/*
 * Draws an input field's icon, choosing painter, accessibility description, tint and size by
 * whether the TMOFieldIcon is an Icon or a PaymentIcon. IconContent works out each of these with
 * its own when over the same icon and hands the results to a material3 Icon. The private
 * iconSizeModifier extension picks the size from the same split.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.contentDescription
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.media.paymentIconPainter

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun IconContent(
    icon: TMOFieldIcon,
    enabled: Boolean,
    iconTintColor: Color
) {
    val iconPainter = when (icon) {
        is TMOFieldIcon.Icon -> iconPainter(icon.icon)
        is TMOFieldIcon.PaymentIcon -> paymentIconPainter(icon.paymentIcon, enabled)
    }

    val iconContentDescription = when (icon) {
        is TMOFieldIcon.Icon -> ""
        is TMOFieldIcon.PaymentIcon -> icon.paymentIcon.contentDescription()
    }

    // Color.Unspecified makes Icon apply no tint, so payment icons keep their own colors while
    // plain icons take the caller's iconTintColor.
    val iconTint = when (icon) {
        is TMOFieldIcon.Icon -> iconTintColor
        is TMOFieldIcon.PaymentIcon -> Color.Unspecified
    }

    Icon(
        painter = iconPainter,
        contentDescription = iconContentDescription,
        modifier = Modifier.iconSizeModifier(icon).offset(x = 4.dp)
            .semantics(mergeDescendants = false) {
            // Removes the icon node from what accessibility services present.
            invisibleToUser()
        },
        tint = iconTint
    )
}

/**
 * Plain icons are square at 24 dp; payment icons are 40 dp wide by 24 dp high.
 */
private fun Modifier.iconSizeModifier(icon: TMOFieldIcon) = when (icon) {
    is TMOFieldIcon.Icon -> Modifier.size(24.dp)
    is TMOFieldIcon.PaymentIcon -> Modifier.size(40.dp, 24.dp)
}
