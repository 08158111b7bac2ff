/*
 * Suspending view-model extensions that collect flows and pass a reducer to updateState for each
 * emission. The feature-flag flow decides whether dynamic cards may be shown; the
 * upgrade-eligibility flow saves the lines and then calls applyUpgradeEligibility on success, or
 * clears them on error.
 */
package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.metab.selfcare.SelfCareMeTabSectionViewModel.Companion.applyUpgradeEligibility
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SelfCareMeTabSectionViewModel.checkIfWeCanShowDynamicCards() {
    // decide whether dynamic cards can be shown
    featureFlagUseCase(
            "contextual",
            "tlife-manage-screen"
    ).collect {
        // A null flag or any status other than ON yields false, which hides dynamic cards.
        updateState(DynamicCardsAvailabilityUpdate(it?.status == FeatureStatus.ON))
    }
}

internal suspend fun SelfCareMeTabSectionViewModel.getUpgradeLineSelectorDetails() {
    upgradeEligibleLinesUseCase.observeUpgradeEligibleLines().collectLatest {
        it.onSuccess { lines ->
            updateState(
                    SaveUpgradeEligibilityUpdate(
                            lines
                    )
            )
            applyUpgradeEligibility()
        }
        it.onError {
            updateState(
                    SetUpgradeEligibilityErrorUpdate
            )
        }
    }
}
