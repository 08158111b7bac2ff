/*
 * Immutable redemption UI state in which every field has a default, so a bare constructor call
 * yields a state that is not loading and not in error.
 */
package com.meldalio.tworld.rewards.offer

import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFAPIError
import com.meldalio.tworld.rewardinterface.models.redemption.RedemptionOfferDetails
import com.valsaro.core.model.models.redemption.Module

/**
 * As a data class it is changed through copy(), naming only the fields that differ; offerDetail
 * starts as an empty RedemptionOfferDetails rather than null.
 */
data class RedemptionUIState(
    val isLoading : Boolean = false,
    val isClaimClicked : Boolean = false,
    val isDone : Boolean = false,
    val isOfferChoice : Boolean = false,
    val startCounter : Boolean = false,
    val errorMessage : BFFAPIError? = null,
    val isErrorState : Boolean = false,
    val copyCode : Module? = null,
    val backgroundColor : String? = null,
    val offerDetail : RedemptionOfferDetails? = RedemptionOfferDetails(),
    val enableChatBot : Boolean? = false,
    val isChatLoading : Boolean = false,
    val unreadMessageBadgeCount : Int = 0
)
