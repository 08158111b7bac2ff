/*
 * No-op callback for sheet parameters that require a () -> Unit action.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

private object ProfileDetailsEmptySheetAction : () -> Unit {
    override fun invoke() {
        //EMPTY
    }
}
