/*
 * Copies the picker state with selectedCategory replaced by the given name; the other fields keep
 * their values.
 */
package com.meldalio.tworld.twcore.imagepicker

internal class SelectedCategoryTransform( private val name : String ) :  (ImagePickerState) -> ImagePickerState{
    override fun invoke(state: ImagePickerState): ImagePickerState {
        return state.copy(selectedCategory = name)
    }
}
