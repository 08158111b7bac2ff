/*
 * Re-runs OrderConfirmationView when Compose restarts its scope. It keeps the onEvent callback,
 * language service, values and journey type from the first call, along with that call's changed
 * flags. Invoking it with a composer repeats the call with exactly those arguments.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

/**
 * Lambda class for composable recomposition scope capture.
 */
@Suppress("FunctionName")
internal class OrderConfirmationViewRecomposer(
    private val `$onEvent`: (OrderConfirmationEvent) -> Unit,
    private val `$languageService`: LanguageService,
    private val `$values`: TWValues,
    private val `$aalJourneyType`: AALJourneyType,
    private val `$$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The saved flags get their lowest bit set and go through updateChangedFlags before becoming
     * the new call's $changed.
     */
    override fun invoke(composer: Composer?, composerChanged: Int) = OrderConfirmationView(
        onEvent = `$onEvent`,
        languageService = `$languageService`,
        values = `$values`,
        aalJourneyType = `$aalJourneyType`,
        composer = composer,
        `$changed` = updateChangedFlags(`$$changed` or 1),
    )
}
