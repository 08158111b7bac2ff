/*
 * Defines the navigation commands for the payment flow's destinations, each built by passing the
 * same identifier string as both constructor arguments.
 */
package com.valsaro.payment.navGraph

import com.valsaro.core.navigation.BaseNavigationCommand

object PaymentNavigationBase {
  val otpCommand = BaseNavigationCommand("otp", "otp")

  val addACardCommand = BaseNavigationCommand("add_a_card", "add_a_card")

  val addABankCommand = BaseNavigationCommand("add_a_bank", "add_a_bank")

  val choosePaymentCommand = BaseNavigationCommand("choose_payment", "choose_payment")

  val confirmationScreenCommand = BaseNavigationCommand("confirmation_screen", "confirmation_screen")
}
