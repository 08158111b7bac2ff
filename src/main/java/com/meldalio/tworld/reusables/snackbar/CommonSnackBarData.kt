package com.meldalio.tworld.reusables.snackbar

import androidx.annotation.DrawableRes
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Every styling property defaults to null, so a subclass overrides only what it changes.
 */
@Stable
abstract class CommonSnackBarData : SnackbarVisuals {

    /**
     * Set different background
     */
    open val backgroundColor: Color?
        get() = null

    /**
     * To apply the additional padding
     */
    open val additionalBottomPadding: Dp?
        get() = null

    /**
     * To apply the content color
     */
    open val contentColor: Color?
        get() = null

    /**
     * To apply the action label color
     */
    open val actionLabelColor: Color?
        get() = null

    @get:DrawableRes
    open val leftIconRes: Int?
        get() = null

    open val leftIconTintType: Int?
        get() = null

    /**
     * Unlike the other properties this one is non-null and defaults to 0.
     */
    open val snackBarType: Int
        get() = 0

    /**
     * The most lines the message takes before it is cut off.
     */
    open val maxLines: Int
        get() = Int.MAX_VALUE
}
