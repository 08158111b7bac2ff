/*
 * Defines the validation errors a prize form can report, each one a singleton that pairs an error
 * code with the string resource shown to the user. Callers match on the sealed type and read
 * messageId to show the message.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.annotation.StringRes

/**
 * code is a plain constructor parameter, not a property, so messageId is the only value an
 * instance exposes.
 */
sealed class PrizeFormError(code: String?, @StringRes val messageId: Int) {

    object InvalidFirstName : PrizeFormError("TMT-80008", R.string.twrewards_errors_TMT_80008)
    object InvalidLastName : PrizeFormError("TMT-80009", R.string.twrewards_errors_TMT_80009)
    object InfoRequired : PrizeFormError("TMT-80001", R.string.twrewards_errors_TMT_80001)
    object InvalidPhoneNumber : PrizeFormError("TMT-80002", R.string.twrewards_errors_TMT_80002)
    object InvalidEmail : PrizeFormError("TMT-80003", R.string.twrewards_errors_TMT_80003)
    object InvalidConfirmEmail : PrizeFormError("TMT-80004", R.string.twrewards_errors_TMT_80004)
    object InvalidZipCode : PrizeFormError("TMT-80005", R.string.twrewards_errors_TMT_80005)
    object InvalidCity : PrizeFormError("TMT-80007", R.string.twrewards_errors_TMT_80007)

     /**
      * Unlike the singletons above, this passes a null code and a zero messageId.
      */
     class InvalidName protected constructor() : PrizeFormError(null, 0)

     class InvalidAddress protected constructor() : PrizeFormError(null, 0)
}
