/*
 * Lists the payment marks that the design system can draw. Each mark has an enabled drawable, a
 * greyed-out drawable and a string resource for its accessibility label. The composable helpers in
 * this package read these internal fields to pick a painter or a description.
 */
package com.valsaro.core.designsystem.media

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Each constant passes its three ids in constructor order: the active drawable, then the disabled
 * drawable, then the label string. Swapping the first two would show the wrong state without any
 * warning, because both are plain Int ids with the same annotation.
 */
enum class TMOPaymentIcon(
  @DrawableRes internal val activeDrawableRes: Int,
  @DrawableRes internal val disabledDrawableRes: Int,
  @StringRes internal val contentDescriptionResourceId: Int,
) {
  ACCEL(
    R.drawable.payment_accel,
    R.drawable.payment_accel_disabled,
    R.string.paymentIcon_accel,
  ),
  AMEX(
    R.drawable.payment_amex,
    R.drawable.payment_amex_disabled,
    R.string.paymentIcon_amex,
  ),
  APPLE_PAY(
    R.drawable.payment_apple_pay,
    R.drawable.payment_apple_pay_disabled,
    R.string.paymentIcon_applePay,
  ),
  ATM(
    R.drawable.payment_atm,
    R.drawable.payment_atm_disabled,
    R.string.paymentIcon_atm,
  ),
  BANK(
    R.drawable.payment_bank,
    R.drawable.payment_bank_disabled,
    R.string.paymentIcon_bank,
  ),
  DISCOVER(
    R.drawable.payment_discover,
    R.drawable.payment_discover_disabled,
    R.string.paymentIcon_discover,
  ),
  GOOGLE_PAY(
    R.drawable.payment_google_pay,
    R.drawable.payment_google_pay_disabled,
    R.string.paymentIcon_googlePay,
  ),
  MASTERCARD(
    R.drawable.payment_mastercard,
    R.drawable.payment_mastercard_disabled,
    R.string.paymentIcon_mastercard,
  ),
  NYCE(
    R.drawable.payment_nyce,
    R.drawable.payment_nyce_disabled,
    R.string.paymentIcon_nyce,
  ),
  PULSE(
    R.drawable.payment_pulse,
    R.drawable.payment_pulse_disabled,
    R.string.paymentIcon_pulse,
  ),
  STAR(
    R.drawable.payment_star,
    R.drawable.payment_star_disabled,
    R.string.paymentIcon_star,
  ),
  VISA(
    R.drawable.payment_visa,
    R.drawable.payment_visa_disabled,
    R.string.paymentIcon_visa,
  ),
}
