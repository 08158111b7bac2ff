package com.meldalio.oneapp.commons.mqtt.data.api

/**
 * Keys of a monitoring payload; actionable keys are filtered through the CMS rules of the URL.
 */
enum class CLPayloadKeys(val value: String, val actionable: Boolean) {
    ID("id", false),
    URL("url", true),
    SWAGGER_URL("swagger_url", false),
    METHOD("method", false),
    STATUS_CODE("status_code", false),
    CACHED("cached", false),
    REQUEST_HEADER("request_header", true),
    RESPONSE_HEADER("response_header", true),
    REQUEST_BODY("request_body", true),
    RESPONSE_BODY("response_body", true),
    EXTRAS("extras", false),
    TIMESTAMP("timestamp", false)
}
