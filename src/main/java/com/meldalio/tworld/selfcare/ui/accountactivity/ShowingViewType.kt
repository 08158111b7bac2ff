/*
 * Names the four views the filter sheet can show, as sent by OnUpdateCurrentView.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

enum class ShowingViewType {
    ALL,
    CATEGORY,
    TIME_PERIOD,
    DEVICES,
}
