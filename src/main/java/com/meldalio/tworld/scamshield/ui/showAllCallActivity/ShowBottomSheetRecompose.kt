package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

/**
 * A restart function that calls ShowBottomSheet again with the captured arguments and the given
 * composer.
 */
internal class ShowBottomSheetRecompose(
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val ssValues: ScamShieldValues,
    private val recentActivityList: List<CallLogModelWithProfilePic>,
    private val uiState: ShowCallActivityState,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // Setting the lowest changed bit marks the call as forced, so ShowBottomSheet runs again
        // instead of being skipped.
        ShowBottomSheet(
            handleAction,
            ssValues,
            recentActivityList,
            uiState,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
