/*
 * Holds the immutable questionnaire UI state; every field has a default, so the empty constructor
 * gives a state that is not loading, has no error and has nothing selected.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

public data class TradeInQuestionnaireScreenState(
    val aemDeviceConditionsQuestions: List<*>? = null,
    val tradeInDevice: TradeInDevice? = null,
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val powerOnSelected: Boolean = false,
    val liquidDamageSelected: Boolean = false,
    val lcdIssueSelected: Boolean = false,
    val tradeInDeviceName: String = ""
)
