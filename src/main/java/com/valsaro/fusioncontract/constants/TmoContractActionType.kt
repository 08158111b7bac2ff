package com.valsaro.fusioncontract.constants

/**
 * What happened to a push notification: shown, opened, or one of its buttons clicked.
 */
enum class TmoContractActionType {
    LOCAL_IMPRESSIONS,
    LOCAL_OPEN,
    LOCAL_CLICK
}
