package com.meldalio.tworld.scamshield.ui.call_detail

object TestTags {
    const val SCAM_SHIELD_CALLER_DETAIL_PROFILE_IMAGE = "scam_shield_caller_detail_profile_image"
    const val SCAM_SHIELD_CALL_DETAIL_TEXT_TODAY = "scam_shield_call_detail_text_today"
    const val SCAM_SHIELD_CALL_DETAIL_TEXT_EARLIER = "scam_shield_call_detail_text_earlier"
}
