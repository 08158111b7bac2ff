/*
 * Holds a reward message with id and text; only selected can change, starting false.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks

data class RewardMessageModel(
    val id: String = "",
    val message: String = "",
    var selected: Boolean = false
)
