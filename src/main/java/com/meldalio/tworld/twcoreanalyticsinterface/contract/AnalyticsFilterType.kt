package com.meldalio.tworld.twcoreanalyticsinterface.contract

/**
 * Annotation to mark a parameter that holds an analytics filter value.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class AnalyticsFilterType
