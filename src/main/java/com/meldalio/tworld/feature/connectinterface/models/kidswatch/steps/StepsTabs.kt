/*
 * Defines three step tabs, each with a route string matching its capitalized name.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps

enum class StepsTabs(val route: String) {
    DAILY("Daily"),
    WEEKLY("Weekly"),
    MONTHLY("Monthly")

}
