/*
 * Runs a Button accessory's onClick as a plain callback; any other accessory subtype throws
 * ClassCastException.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

internal class ButtonAccessoryClick(
    private val accessory: TMOStyledRadioGroupAccessory
) : () -> Unit {
    override fun invoke() {
        (accessory as TMOStyledRadioGroupAccessory.Button).onClick.invoke()
    }
}
