/*
 * Holds every argument of one YourPlanContent call. When run with a composer, it calls
 * YourPlanContent again with those same values and the composer it was given.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

internal class YourPlanContentRecomposeLambda(
    private val aalJourneyType: AALJourneyType,
    private val state: YourPlanState,
    private val languageService: LanguageService,
    private val yourPlan: String,
    private val yourPlanDesc: String,
    private val taxesFeesIncluded: String,
    private val viewFullPlanDetails: String,
    private val hereIsWhatToExcept: String,
    private val whatToExpectList: List<String>,
    private val onEvent: (YourPlanEvent) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, pad: Int) {
        // changed or 1 sets the lowest bit before updateChangedFlags runs, so 6 becomes 7 and 7
        // stays 7; defaults is passed through unchanged.
        YourPlanContent(
            aalJourneyType,
            state,
            languageService,
            yourPlan,
            yourPlanDesc,
            taxesFeesIncluded,
            viewFullPlanDetails,
            hereIsWhatToExcept,
            whatToExpectList,
            onEvent,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
