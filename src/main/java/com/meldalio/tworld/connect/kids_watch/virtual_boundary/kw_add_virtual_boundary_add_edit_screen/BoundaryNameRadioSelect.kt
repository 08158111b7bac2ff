/*
 * When invoked, this callable object passes boundaryName first to onOptionSelected and then to
 * onNameSelected, always in that order.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

class BoundaryNameRadioSelect(
    private val onOptionSelected: (String) -> Unit,
    private val boundaryName: String,
    private val onNameSelected: (String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onOptionSelected(boundaryName)
        onNameSelected(boundaryName)
    }
}
