/*
 * A single shared action that does nothing when invoked.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

internal object NoOpAction1 : () -> Unit {
    override fun invoke() = Unit
}
