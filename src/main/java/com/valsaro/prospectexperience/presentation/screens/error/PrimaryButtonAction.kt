/*
 * Lists primary-button actions, each with a fixed string key exposed as action.
 */
package com.valsaro.prospectexperience.presentation.screens.error

enum class PrimaryButtonAction(val action: String) {
    GO_BACK("back"),
    COMPARE_YOUR_NETWORK("prospect_scorecard"),
    TRY_FOUR_G_ACTION_PHONE("try_5g"),
    TRY_AGAIN("try_again"),
    GO_HOME("home");

    companion object

}
