/*
 * Focus-change callback that ignores the focused flag and does nothing.
 */
package com.valsaro.feature.commerce.ui.addressdetails

val AddressDropdownMenuOnFocus: (Boolean) -> Unit = { _ -> }
