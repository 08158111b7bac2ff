/*
 * Runs a button accessory's click; a non-Button accessory makes the cast throw.
 */
package com.valsaro.commerce.presentation.components.radiobutton

private class CommerceStyledRadioButtonAccessoryClick3(
    private val accessory: TWStyledRadioGroupAccessory,
) {
    operator fun invoke() {
        (accessory as TWStyledRadioGroupAccessory.Button).onClick()
    }
}
