/*
 * Returns a click handler that sends OnSelectedEndTimeClicked to the view model. Nothing is sent
 * until the lambda is invoked, and each invocation builds a new event instance.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen.KwAddEditVirtualBoundaryNameEvent
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen.KwAddEditVirtualBoundaryNameViewModel

fun SelectEndTimeClickAction(viewModel: KwAddEditVirtualBoundaryNameViewModel) =
    {
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSelectedEndTimeClicked())
    }
