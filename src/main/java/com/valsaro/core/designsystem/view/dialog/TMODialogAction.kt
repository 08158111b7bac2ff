/*
 * Models one dialog button as an immutable value: a label, a click callback, and an optional tag
 * and description, all compared field by field.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.runtime.Immutable
import java.util.Objects

@Immutable
class TMODialogAction @JvmOverloads constructor(
    val label: String,
    val onClick: () -> Unit,
    val tag: String? = null,
    val actionDescription: String? = null
) {
    override fun equals(other: Any?): Boolean {
        return if (other is TMODialogAction) {
            // onClick uses the function object's own equals, so two separately created lambdas
            // with identical bodies still make actions unequal.
            label == other.label && onClick == other.onClick && tag == other.tag &&
                actionDescription == other.actionDescription
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal actions always hash alike.
        return Objects.hash(label, onClick, tag, actionDescription)
    }
}
