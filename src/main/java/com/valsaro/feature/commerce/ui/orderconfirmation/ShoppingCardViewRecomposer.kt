/*
 * Re-runs ShoppingCardView when Compose restarts its scope, passing the language service, state
 * and onEvent from the first call.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Lambda class for composable recomposition scope capture.
 */
@Suppress("FunctionName")
internal class ShoppingCardViewRecomposer(
    private val `$languageService`: LanguageService,
    private val `$state`: OrderConfirmationState,
    private val `$onEvent`: (OrderConfirmationEvent) -> Unit,
    private val `$$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The repeated call's $changed is the saved flags with bit 0 set, passed through
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer?, composerChanged: Int) = ShoppingCardView(
        languageService = `$languageService`,
        state = `$state`,
        onEvent = `$onEvent`,
        composer = composer,
        `$changed` = updateChangedFlags(`$$changed` or 1),
    )
}
