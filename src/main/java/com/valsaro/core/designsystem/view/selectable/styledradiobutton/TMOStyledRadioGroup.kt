package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Denotes the receiver scope of a [TMOStyledRadioGroup].
 */
object TMOStyledRadioGroupScope

/**
 * Use the styled radio group as the parent for [TMOStyledRadioButton](s). The buttons are laid out
 * in a [Column] marked as a selectable group, spaced by the theme's small spacing.
 */
@Composable
fun TMOStyledRadioGroup(
    modifier: Modifier = Modifier,
    content: @Composable TMOStyledRadioGroupScope.() -> Unit
) {
    Column(
        modifier = modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small)
    ) {
        TMOStyledRadioGroupScope.content()
    }
}

/**
 * A status line under the label of a styled radio button, with an optional leading icon. When
 * given, contentDescription is read instead of the text.
 */
@Immutable
data class TMOStyledRadioGroupStatus(
    val text: String,
    val icon: TMOIcon? = null,
    val contentDescription: String? = null
)

/**
 * The picture drawn between the radio icon and the label: a payment icon or an image.
 */
@Immutable
sealed class TMOStyledRadioGroupDecoration {
    data class PaymentIcon(val icon: TMOPaymentIcon) : TMOStyledRadioGroupDecoration() {
        val paymentIcon: TMOPaymentIcon get() = icon
    }

    data class Image(
        val painter: Painter,
        val contentDescription: String?
    ) : TMOStyledRadioGroupDecoration()
}
