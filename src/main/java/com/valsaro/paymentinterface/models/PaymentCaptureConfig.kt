package com.valsaro.paymentinterface.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Kept from shrinking and renaming, and parcelized so it can travel in a Bundle. Defaults show
 * every field except the payment-address option.
 */
@Keep
@Parcelize
data class PaymentCaptureConfig(
    val shouldShowZipCode: Boolean = true,
    val shouldShowNickName: Boolean = true,
    val shouldShowSaveToMyWallet: Boolean = true,
    val shouldShowSetAsDefault: Boolean = true,
    val shouldShowUseThisPaymentAddress: Boolean = false,
    val shouldEncryptCvv: Boolean = true,
    val shouldShowNameOnCardOrBank: Boolean = true,
    val shouldShowFirstLastName: Boolean = true,
    val paymentSDKMode: PaymentFlow = PaymentFlow.Init,
    val isPayByCard: Boolean = false,
    val isEditInfo: Boolean = false,
    val isPayByBank: Boolean = false,
    val isInSession: Boolean = false,
    val isFromLanding: Boolean = false,
    val isEditCard: Boolean = false,
    val isFromAddBank: Boolean = false,
    val isAddBank: Boolean = false,
    val isDefaultCard: Boolean = false,
    val isAddCard: Boolean = false,
    val isFullWalletPayment: Boolean = false
) : Parcelable
