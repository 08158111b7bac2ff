/*
 * A parameterless callback whose invoke has no effect.
 */
package com.valsaro.feature.commerce.ui.imei

class ImeiValidationScreenNoOp: () -> Unit {

    override fun invoke() {

    }
}
