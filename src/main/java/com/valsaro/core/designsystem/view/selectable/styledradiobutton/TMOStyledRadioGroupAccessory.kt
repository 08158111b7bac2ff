/*
 * Models the accessory a styled radio group item can carry, as a sealed set of three variants: a
 * labelled button, a price text and an icon button. Each variant writes equals and hashCode over
 * its properties with the usual multiply-by-31 fold, so instances built from equal values compare
 * equal, in keeping with the Immutable promise Compose relies on when deciding whether a changed
 * accessory needs recomposition.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Immutable
import com.valsaro.core.designsystem.media.TMOIcon

@Immutable
sealed class TMOStyledRadioGroupAccessory {
    class Button(
        val label: String,
        val onClick: () -> Unit,
        val secondaryLabel: String? = null,
        val trailingText: String? = null
    ) : TMOStyledRadioGroupAccessory() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Button

            if (label != other.label) return false
            // onClick is compared with the function object's own equals, which for plain lambdas
            // is identity, so creating a new lambda makes otherwise identical buttons unequal.
            if (onClick != other.onClick) return false
            if (secondaryLabel != other.secondaryLabel) return false
            return trailingText == other.trailingText
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + onClick.hashCode()
            result = 31 * result + (secondaryLabel?.hashCode() ?: 0)
            result = 31 * result + (trailingText?.hashCode() ?: 0)
            return result
        }
    }

    class Text(val priceLabel: String?) : TMOStyledRadioGroupAccessory() {
        /**
         * Every Text instance holds this same constant, so equality and hashing in practice depend
         * only on priceLabel.
         */
        val text: String = "From $1,000"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Text

            if (text != other.text) return false
            return priceLabel == other.priceLabel
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            // A null priceLabel contributes 0, giving a hash of 31 times the text hash.
            result = 31 * result + (priceLabel?.hashCode() ?: 0)
            return result
        }
    }

    class IconButton(
        val icon: TMOIcon,
        val onClick: () -> Unit,
        val label: String,
        val trailingText: String?
    ) : TMOStyledRadioGroupAccessory() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as IconButton

            if (icon != other.icon) return false
            if (onClick != other.onClick) return false
            if (label != other.label) return false
            return trailingText == other.trailingText
        }

        override fun hashCode(): Int {
            var result = icon.hashCode()
            result = 31 * result + onClick.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + (trailingText?.hashCode() ?: 0)
            return result
        }
    }
}
