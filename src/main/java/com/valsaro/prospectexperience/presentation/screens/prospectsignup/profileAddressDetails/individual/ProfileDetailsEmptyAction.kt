/*
 * No-op callback for parameters that require a () -> Unit action.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

private object ProfileDetailsEmptyAction : () -> Unit {
    override fun invoke() {
        //EMPTY
    }
}
