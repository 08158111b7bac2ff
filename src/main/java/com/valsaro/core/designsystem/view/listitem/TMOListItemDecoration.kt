/*
 * Defines the kinds of decoration a list item can show: a painted image, an app image, a
 * design-system icon or a payment icon. Each kind compares by its content, meaning its visual
 * source plus its description, rather than by identity. Two instances built from equal values
 * therefore compare equal and give equal hashes.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.painter.Painter

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon

/**
 * A decoration to apply to a list item.
 */
@Immutable
sealed class TMOListItemDecoration {
    /**
     * The content description is optional here and defaults to null.
     */
    class Image(
        val painter: Painter,
        val contentDescription: String? = null,
    ) : TMOListItemDecoration() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This exact-class check means two different kinds never compare equal, even when they
            // wrap the same painter.
            if (javaClass != other?.javaClass) return false
            other as Image
            if (painter != other.painter) return false
            return contentDescription == other.contentDescription
        }

        override fun hashCode(): Int {
            // The hash mixes painter and description. For example, a painter hash of 7 with a null
            // description gives 7 * 31 + 0 = 217.
            return painter.hashCode() * 31 + (contentDescription?.hashCode() ?: 0)
        }
    }

    class App(
        val painter: Painter,
    ) : TMOListItemDecoration() {
        /**
         * This is always null, so its comparison in equals always matches and equality rests on
         * the painter alone.
         */
        val contentDescription: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as App
            if (painter != other.painter) return false
            return contentDescription == other.contentDescription
        }

        override fun hashCode(): Int {
            return painter.hashCode() * 31 + (contentDescription?.hashCode() ?: 0)
        }
    }

    /**
     * The description must be passed explicitly, but it may be null.
     */
    class Icon(
        val icon: TMOIcon,
        val contentDescription: String?,
    ) : TMOListItemDecoration() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Icon
            if (icon != other.icon) return false
            return contentDescription == other.contentDescription
        }

        override fun hashCode(): Int {
            return icon.hashCode() * 31 + (contentDescription?.hashCode() ?: 0)
        }
    }

    class PaymentIcon(
        val paymentIcon: TMOPaymentIcon,
        val contentDescription: String?,
    ) : TMOListItemDecoration() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as PaymentIcon
            if (paymentIcon != other.paymentIcon) return false
            return contentDescription == other.contentDescription
        }

        override fun hashCode(): Int {
            // The hash uses the same two fields as equals, so equal instances always hash alike.
            return paymentIcon.hashCode() * 31 + (contentDescription?.hashCode() ?: 0)
        }
    }
}
