/*
 * A field icon is either a payment icon or a general icon, and only code in this module can build
 * either kind.
 */
package com.valsaro.core.designsystem.view.input

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon

sealed class TMOFieldIcon {
    internal data class PaymentIcon(val paymentIcon: TMOPaymentIcon): TMOFieldIcon()

    internal data class Icon(val icon: TMOIcon): TMOFieldIcon()
}
