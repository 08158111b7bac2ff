package com.valsaro.fusioncontract.constants

enum class VisitorIdAuthenticationStateEnum {
    VISITOR_ID_AUTHENTICATION_STATE_UNKNOWN,
    VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED,
    VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT
}
