/*
 * Lists three AAL journey values: ESIM, PSIM, and a separate Unknown.
 */
package com.valsaro.feature.commerce.ui.imei

enum class AALJourneyType{ ESIM,PSIM, Unknown }
