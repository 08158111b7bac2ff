package com.evdedex.infra.otel

enum class LPTraceType(val value: String) {
    NOT_TRACKING("not_tracking"),
    HTTP_REQUEST("http_request"),
    INIT_SDK("init_sdk"),
    LOGOUT("logout"),
    SHOW_CONV("show_conversation"),
    ENABLE_OFFLINE_MESSAGING("enable_offline_messaging"),
    RECONNECT_AFTER_TOKEN_EXPIRED("reconnect_after_token_expired"),
    ACCDN_CONNECTORS_REQ("accdn_connectors_request"),
    GET_JWKS_KEY_REQ("get_jwks_key_request"),
    PUSHER_CLEAR_BADGE_COUNT_REQ("pusher_clear_badge_count_request"),
    PUSHER_IS_REGISTER_REQ("pusher_is_registered_request"),
    UMS_GET_CLOCK_REQ("ums_get_clock_request"),
    UMS_GET_CONV_MESSAGES("ums_get_conversation_messages"),
    UMS_GET_USER_PROFILE_REQ("ums_get_user_profile_request"),
}
