/*
 * Serializable payload for a home card: a required NPHomeCardState plus optional TrialStatusModel
 * data that defaults to null.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import androidx.annotation.Keep
import com.valsaro.prospectexperience.domain.model.TrialStatusModel
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HomeWidgetData(
    val state: NPHomeCardState,
    val data: TrialStatusModel? = null
)
