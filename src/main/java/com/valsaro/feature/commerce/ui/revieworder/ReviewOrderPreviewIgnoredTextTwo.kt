/*
 * Takes a text value and discards it, giving previews a callback that does nothing.
 */
package com.valsaro.feature.commerce.ui.revieworder

internal object ReviewOrderPreviewIgnoredTextTwo : (String) -> Unit {
    override fun invoke(text: String) {}
}
