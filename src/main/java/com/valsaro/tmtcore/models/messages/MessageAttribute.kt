/*
 * Each constant holds the key used to look up a Message field in an Airship message's extras map,
 * and Message's constructor reads only the type strings.
 */
package com.valsaro.tmtcore.models.messages

enum class MessageAttribute(val type: String) {
    VIDEO_URL("video_url"),
    IMAGE_URL("image_url"),
    IMAGE_WIDTH("image_width"),
    IMAGE_HEIGHT("image_height"),
    MEDIA_ACCESSIBILITY("media_accessibility"),

    BODY_TYPE("body_type"),
    BODY_STYLE("body_style"),
    /**
     * The key string differs from the constant name, so lookups use "body_text".
     */
    BODY("body_text"),

    CUSTOM_CTA("button_title"),
    CUSTOM_CTA_URL("button_url"),

    LEGAL_TYPE("legal_type"),
    LEGAL_STYLE("legal_style"),
    LEGAL_TEXT("legal_text"),
    CUSTOM_MESSAGE_ID("custom_message_id")
}
