/*
 * Holds the PIN-entry state: the typed PIN, a wrong-PIN flag, and drawable ids for the reset
 * steps, error and success. As a data class, a changed state is made with copy().
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin

import com.meldalio.tworld.R

internal data class HSIEnterPinScreenState(
    val userEnteredPin : String = "",
    val isPinWrong : Boolean = false,

    //factory reset
    val illustrationResetFirst : Int = R.drawable.ic_hsi_reset_first,
    val illustrationResetSecond : Int = R.drawable.ic_hsi_reset_2nd,
    val illustrationResetThird : Int = R.drawable.ic_forgot_pin_illustration_reset_third,
    val illustrationResetFourth : Int = R.drawable.ic_forgot_pin_illustration_success,

    val illustrationError : Int = R.drawable.ic_broken_link_small,
    val illustrationSuccess : Int = R.drawable.ic_forgot_pin_illustration_success,
)
