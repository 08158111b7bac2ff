/*
 * View model for the assign-tracker screen that starts from the default state and acts only on
 * back presses. It sends each back press to the activity's back dispatcher and ignores other
 * events in handleEvent.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AssignTrackerViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper
) : BaseViewModel<AssignTrackerEvent, AssignTrackerScreenState>(
    mAnalyticsHelper
) {
    override fun createInitialState(): AssignTrackerScreenState {
        return AssignTrackerScreenState()
    }

    override fun handleEvent(event: AssignTrackerEvent) {
        // Going through onBackPressedDispatcher runs any registered back callbacks before the
        // default back behaviour.
        if (event is AssignTrackerEvent.OnBackPressed) event.activity.onBackPressedDispatcher.onBackPressed()
    }
}
