/*
 * Another parameterless callback whose invoke does nothing.
 */
package com.valsaro.feature.commerce.ui.imei

class ImeiValidationScreenNoOpSecond: () -> Unit {

    override fun invoke() {

    }
}
