/*
 * A string callback that does nothing with the text it receives.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

internal object EditE911AddressDetailsNoOp : (String) -> Unit {
    override fun invoke(text: String) {}
}
