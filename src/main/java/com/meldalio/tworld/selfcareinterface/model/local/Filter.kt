/*
 * Pairs a filter kind with the string resource id of its title.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import androidx.annotation.StringRes

data class Filter(val filterType: FilterType, @StringRes val filterTitle: Int)
