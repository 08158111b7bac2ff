package com.valsaro.core.designsystem.view.input.payment

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.view.input.TMOFieldIcon

/**
 * The card brand shown at the start of a [TMOCreditCardField]; OTHER shows a plain card.
 */
enum class TMOCreditCardFieldIcon(internal val icon: TMOFieldIcon) {
    AMERICAN_EXPRESS(TMOFieldIcon.PaymentIcon(TMOPaymentIcon.AMEX)),
    VISA(TMOFieldIcon.PaymentIcon(TMOPaymentIcon.VISA)),
    MASTERCARD(TMOFieldIcon.PaymentIcon(TMOPaymentIcon.MASTERCARD)),
    DISCOVER(TMOFieldIcon.PaymentIcon(TMOPaymentIcon.DISCOVER)),
    OTHER(TMOFieldIcon.Icon(TMOIcon.CARD_OUTLINED)),
}
