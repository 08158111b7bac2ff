/*
 * A callback with no arguments that does nothing, used where a preview needs an action.
 */
package com.valsaro.feature.commerce.ui.revieworder

internal object ReviewOrderPreviewEmptyAction : () -> Unit {
    override fun invoke() {}
}
