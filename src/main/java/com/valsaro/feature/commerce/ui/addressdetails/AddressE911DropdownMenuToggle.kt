/*
 * Callback object that takes a Boolean, usable wherever a (Boolean) -> Unit is expected.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal object AddressE911DropdownMenuToggle : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) {
        // no-op
    }
}
