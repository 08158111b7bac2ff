/*
 * Groups the view identifier strings of the scam shield widget under one nested object, covering
 * the widget's icon, header, sub header, image and count elements.
 */
package com.meldalio.tworld.scamshieldinterface.models.utils

class ScamShieldLayoutIdUtils {
    object ScamShieldWidget {
        const val SCAM_SHIELD_WIDGET_ICON = "scam_shield_widget_icon"
        const val SCAM_SHIELD_WIDGET_HEADER = "scam_shield_widget_header"
        const val SCAM_SHIELD_WIDGET_SUB_HEADER = "scam_shield_widget_sub_header"
        const val SCAM_SHIELD_WIDGET_IMAGE = "scam_shield_widget_image"
        const val SCAM_SHIELD_WIDGET_COUNT = "scam_shield_widget_count"
    }
}
