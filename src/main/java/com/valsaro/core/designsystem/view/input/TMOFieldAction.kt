package com.valsaro.core.designsystem.view.input

import androidx.compose.runtime.Immutable
import com.valsaro.core.designsystem.media.TMOIcon
import java.util.Objects

/**
 * Defines a clickable icon action of an input field.
 *
 * @param icon The icon of the action
 * @param contentDescription The content description of the action
 * @param onClick The click listener of the action
 */
@Immutable
class TMOFieldAction(
    val icon: TMOIcon,
    val contentDescription: String?,
    val onClick: () -> Unit
) {
    /** @suppress */
    override fun equals(other: Any?): Boolean {
        // Lambdas compare by reference, so actions built with separately created onClick lambdas
        // are never equal.
        return other is TMOFieldAction &&
                icon == other.icon &&
                contentDescription == other.contentDescription &&
                onClick == other.onClick
    }

    /** @suppress */
    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares.
        return Objects.hash(icon, contentDescription, onClick)
    }
}
