/*
 * Captures a RowScope with a value text, a title text and their two layout ids, and its composable
 * invoke calls ScoreCardDataUI on that scope with them in the same order.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class ScoreCardDataUILambda(
    private val rowScope: RowScope,
    private val data: String,
    private val dataTitle: String,
    private val dataLayoutId: String,
    private val dataTitleLayoutId: String
) {
    @Composable
    operator fun invoke() {
        rowScope.ScoreCardDataUI(data, dataTitle, dataLayoutId, dataTitleLayoutId)
    }
}
