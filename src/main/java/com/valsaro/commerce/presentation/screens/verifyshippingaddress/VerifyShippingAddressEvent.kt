/*
 * Three data-free singleton actions: choosing another address, confirming, and closing the error.
 */
package com.valsaro.commerce.presentation.screens.verifyshippingaddress

sealed class VerifyShippingAddressEvent {
    object OnUseAnotherAddressClick : VerifyShippingAddressEvent()
    object OnConfirmClick : VerifyShippingAddressEvent()
    object OnCloseError : VerifyShippingAddressEvent()

}
