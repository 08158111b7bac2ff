/*
 * Runs an icon-button accessory's click; a non-IconButton accessory makes the cast throw.
 */
package com.valsaro.commerce.presentation.components.radiobutton

private class CommerceStyledRadioButtonIconAccessoryClick(
    private val accessory: TWStyledRadioGroupAccessory,
) {
    operator fun invoke() {
        (accessory as TWStyledRadioGroupAccessory.IconButton).onClick()
    }
}
