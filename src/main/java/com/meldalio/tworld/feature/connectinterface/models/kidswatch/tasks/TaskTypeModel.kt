/*
 * Pairs a drawable resource id with a title for one task type.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks

import androidx.annotation.DrawableRes

data class TaskTypeModel(
        @DrawableRes val icon: Int = -1,
        val title: String = ""
)
