/*
 * Names the actions a link on an error screen can trigger.
 */
package com.valsaro.prospectexperience.presentation.screens.error

enum class LinkActionType {
    SUBMIT_UNLOCK_REQUEST,
    GO_TO_SYSTEM_SETTING,
    UNLOCK_MY_PHONE
}
