package com.valsaro.remreporting

import androidx.annotation.Keep

/**
 * flowType is the flow name a REM report carries.
 */
@Keep
enum class FlowTypes(val flowType: String) {
    ACCESS_TOKEN_FLOW("access_token"),
    SILENT_LOGIN_FLOW("silent_login"),
    LINK_LINE_FLOW("link_line"),
    DAT_TOKEN_FLOW("dat_token"),
    NETWORK_AUTH_FLOW("network_auth"),
    UPDATE_PUSH_DB_FLOW("update_push_db")
}
