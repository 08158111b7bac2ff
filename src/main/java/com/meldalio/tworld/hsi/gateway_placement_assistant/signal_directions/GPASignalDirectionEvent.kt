/*
 * Sealed set of actions the signal direction screen can raise; actions without a payload are
 * singleton objects and the two carrying a value are data classes, so a `when` over this type can
 * be exhaustive without an else branch.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

sealed class GPASignalDirectionEvent {
    object OnNextPressed : GPASignalDirectionEvent()
    object OnModeToggled : GPASignalDirectionEvent()
    object OnCancelClicked : GPASignalDirectionEvent()
    object OnBackClicked : GPASignalDirectionEvent()
    object OnHelpClicked : GPASignalDirectionEvent()
    object OnHelpSheetClosed : GPASignalDirectionEvent()
    data class OnCompassCalibrationBottomSheetAction(val isTryMapClicked: Boolean) :
        GPASignalDirectionEvent()

    /**
     * As a data class, two swipes to the same index compare equal.
     */
    data class OnGuideSheetSwiped(val index: Int) : GPASignalDirectionEvent()

    object OnCameraPermissionRequested : GPASignalDirectionEvent()
    object OnCameraPermissionAccepted : GPASignalDirectionEvent()
    object OnCameraPermissionDeclined : GPASignalDirectionEvent()

    object OnNoCameraDialogAction : GPASignalDirectionEvent()
    object OnNoCompassDialogAction : GPASignalDirectionEvent()
    object OnNoAccelerometerDialogAction : GPASignalDirectionEvent()

}
