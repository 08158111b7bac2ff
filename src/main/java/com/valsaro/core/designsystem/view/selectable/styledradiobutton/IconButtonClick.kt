/*
 * Runs an IconButton accessory's onClick as a callback; any other accessory subtype throws
 * ClassCastException.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

internal class IconButtonClick(
    private val accessory: TMOStyledRadioGroupAccessory
) : () -> Unit {
    override fun invoke() {
        (accessory as TMOStyledRadioGroupAccessory.IconButton).onClick.invoke()
    }
}
