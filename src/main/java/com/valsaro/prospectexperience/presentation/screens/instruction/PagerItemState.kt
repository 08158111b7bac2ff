/*
 * Holds the serializable, mutable state of one pager page: position, texts, image and icon
 * resource ids, plus a flag derived from the message.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction

import androidx.annotation.DrawableRes
import kotlinx.serialization.Serializable

@Serializable
data class PagerItemState(var index: Int = 0,
                          var title: String? = null,
                          var imageSourceId: Int = 0,
                          var message: String? = null,
                          var contentDescription: String? = null,
                          @DrawableRes var switchIconRes: Int = 2131234585,
                          @DrawableRes var statusIcon: Int = 2131234319) {
    /**
     * True only on an exact, case-sensitive match of message; a null or differently worded message
     * gives false.
     */
    val esimNotAvailable: Boolean
        get() = message == "eSIM not available"
}
