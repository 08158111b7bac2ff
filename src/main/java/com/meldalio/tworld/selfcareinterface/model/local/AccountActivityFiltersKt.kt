/*
 * Declares private file-level constants for counts of days and years.
 */
package com.meldalio.tworld.selfcareinterface.model.local

private const val DAYS_30 = 30L
private const val DAYS_90 = 90L
private const val YEARS_3 = 3
private const val YEARS_4 = 4
private const val YEARS_5 = 5
