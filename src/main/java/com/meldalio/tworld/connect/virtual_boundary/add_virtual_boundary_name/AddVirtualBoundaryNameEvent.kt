/*
 * Defines a closed set of ten UI events as a sealed class, so a `when` over it can be exhaustive;
 * nine are stateless singleton objects.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.activity.ComponentActivity

sealed class AddVirtualBoundaryNameEvent {
    object AlertDialogCloseButtonClicked : AddVirtualBoundaryNameEvent()
    object OnDeleteButtonClicked : AddVirtualBoundaryNameEvent()
    object OnEditRadiusClicked : AddVirtualBoundaryNameEvent()
    /**
     * The only case carrying data, the ComponentActivity; as a class, each back press creates a
     * new instance.
     */
    class OnBackPressed(val activity: ComponentActivity) : AddVirtualBoundaryNameEvent()
    object OnSaveButtonClicked : AddVirtualBoundaryNameEvent()
    object OnCancelPressed : AddVirtualBoundaryNameEvent()
    object CancelDialogDismiss : AddVirtualBoundaryNameEvent()
    object CancelDialogGoBack : AddVirtualBoundaryNameEvent()
    object RetainBoundary : AddVirtualBoundaryNameEvent()
    object RemoveBoundary : AddVirtualBoundaryNameEvent()
}
