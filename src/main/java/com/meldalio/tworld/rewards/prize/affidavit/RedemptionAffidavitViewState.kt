package com.meldalio.tworld.rewards.prize.affidavit

import com.meldalio.tworld.rewards.common.RedemptionAffidavitData
import com.valsaro.core.model.models.APIError

/**
 * The view model replaces this state through copy(). contentList is the only var field.
 */
data class RedemptionAffidavitViewState(
    // value if show loading UI
    val isLoading: Boolean,

    // value if data loaded
    val isDone: Boolean,

    // error messages
    val errorMessage: APIError?,

    // affidavit texts to show in UI
    val affidavitBody: RedemptionBodyUIState,

    // Affidavit data
    val affidavitData: RedemptionAffidavitData,

    var contentList: List<String>?
)
