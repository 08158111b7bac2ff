/*
 * Lists two analytics event kinds: a click and a showing.
 */
package com.valsaro.dynamiccards.domain.model.analytics

enum class AnalyticsEventType {
    CLICKED,
    SHOWED
}
