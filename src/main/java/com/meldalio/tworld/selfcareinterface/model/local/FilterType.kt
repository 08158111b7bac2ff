/*
 * Names the three kinds of filter: category, time period and devices.
 */
package com.meldalio.tworld.selfcareinterface.model.local

enum class FilterType {
    CATEGORY,
    TIME_PERIOD,
    DEVICES,
}
