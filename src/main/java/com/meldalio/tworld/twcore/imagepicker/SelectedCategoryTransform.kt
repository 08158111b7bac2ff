package com.meldalio.tworld.twcore.imagepicker

/**
 * An empty name is stored as-is, matching the initial empty selection.
 */
internal class SelectedCategoryTransform( private val name : String ) :  (ImagePickerState) -> ImagePickerState{
    override fun invoke(it: ImagePickerState): ImagePickerState {
        return it.copy(selectedCategory = name)
    }
}
