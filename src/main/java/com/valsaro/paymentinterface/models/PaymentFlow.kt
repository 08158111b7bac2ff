/*
 * Defines the payment flow cases as parcelable singletons, so any flow can be stored in an Android
 * Bundle.
 */
package com.valsaro.paymentinterface.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over PaymentFlow that names all eight objects needs no else branch.
 */
sealed class PaymentFlow: Parcelable {

    @Parcelize
    object Init: PaymentFlow()

    @Parcelize
    object PayByBank: PaymentFlow()

    @Parcelize
    object PayByCard: PaymentFlow()

    @Parcelize
    object EditStoredPayment: PaymentFlow()

    @Parcelize
    object DeleteCard: PaymentFlow()

    @Parcelize
    object AAL: PaymentFlow()

    @Parcelize
    object EditAAL: PaymentFlow()

    @Parcelize
    object EditInSessionCard: PaymentFlow()
}
