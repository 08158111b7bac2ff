/*
 * Describes one pager page as plain data for SimInfoPagerItem. Every field has a default, so
 * callers set only what a page needs, but imageSourceId must still be given a real drawable.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.valsaro.prospectexperience.R as AppR

data class PagerItemState(
    val index: Int = 0,
    val title: String? = null,
    @DrawableRes val imageSourceId: Int = 0,
    val message: String? = null,
    val contentDescription: String? = null,
    @DrawableRes val switchIconRes: Int = AppR.drawable.ic_switch_double,
    @DrawableRes val statusIcon: Int = AppR.drawable.ic_success,
    @StringRes val contentTitleDescription: Int? = null
)
