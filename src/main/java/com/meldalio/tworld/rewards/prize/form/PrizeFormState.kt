/*
 * Keeps the prize form's state as one data-class snapshot: the fetched form wrapped in a Resource,
 * the form and registration models, a suggested address, a nested PrizeFormUiState, and flags for
 * affidavit, address validity, registration, redemption and an error alert.
 */
package com.meldalio.tworld.rewards.prize.form

import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddress
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModel
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModelForReg
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * Every property has a default, so PrizeFormState() has no response, every flag false and every
 * UiState flag false with no error; prizeFormModel is a var and can change without copy().
 */
data class PrizeFormState(
    val prizeFormResponseData: Resource<PrizeFormModel>? = null,
    var prizeFormModel: PrizeFormModel = PrizeFormModel(),
    val prizeFormModelForRegister: PrizeFormModelForReg = PrizeFormModelForReg(),
    val suggestedAddress: PrizeFormAddress = PrizeFormAddress(),
    val uiState: PrizeFormUiState = PrizeFormUiState(false, false, false, false, null),
    val isAffidavit: Boolean = false,
    val isAddressValid: Boolean = false,
    val participantRegistered: Boolean = false,
    val redeemOffer: Boolean = false,
    val showErrorAlertDialog: Boolean = false
)
