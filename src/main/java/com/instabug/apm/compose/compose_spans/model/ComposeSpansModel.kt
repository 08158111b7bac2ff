/*
 * Collects the start and end captures for one composable. Equality and hashing use only the name,
 * so two models with the same name are equal whatever their captures hold.
 */
package com.instabug.apm.compose.compose_spans.model

import com.instabug.apm.model.EventTimeMetricCapture

internal class ComposeSpansModel(val composableName: String) {
    /**
     * The JSON mapper reads these six slots in pairs as the start and end of composition,
     * measuring and layout, and rendering.
     */
    val captures = arrayOfNulls<EventTimeMetricCapture>(6)

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ComposeSpansModel && composableName == other.composableName)
    }

    override fun hashCode(): Int {
        return composableName.hashCode()
    }

    override fun toString(): String {
        return "ComposeSpansModel(composableName=$composableName)"
    }
}
