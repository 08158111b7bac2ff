/*
 * Models the buttons a full-page interruption can show as three kinds (Primary, Secondary,
 * Tertiary) that share one base holding the label, click callback and optional accessibility text.
 * Equality and hashing are final in the base, so every kind compares the same way.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Immutable

/** Immutable action model for TMOFullPageInterruption */
@Immutable
abstract class TMOFullPageInterruptionAction(
    val label: String,
    val onClick: () -> Unit,
    val contentDescription: String? = null
) {
    class Primary(
        label: String,
        onClick: () -> Unit,
        contentDescription: String? = null
    ) : TMOFullPageInterruptionAction(label, onClick, contentDescription)

    class Secondary(
        label: String,
        onClick: () -> Unit,
        contentDescription: String? = null
    ) : TMOFullPageInterruptionAction(label, onClick, contentDescription)

    class Tertiary(
        label: String,
        onClick: () -> Unit,
        contentDescription: String? = null
    ) : TMOFullPageInterruptionAction(label, onClick, contentDescription)

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        /**
         * Comparing runtime classes makes a Primary and a Secondary with identical fields unequal.
         */
        if (other == null || this::class != other::class) return false
        other as TMOFullPageInterruptionAction
        /**
         * onClick is compared with the callback's own equals, so two separately created lambdas
         * usually count as different actions.
         */
        return label == other.label &&
            onClick == other.onClick &&
            contentDescription == other.contentDescription
    }

    final override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + onClick.hashCode()
        // A null contentDescription adds 0, keeping the hash consistent with equals.
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }
}
