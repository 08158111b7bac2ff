/*
 * Carries a plan name and detail text as two read-only strings.
 */
package com.valsaro.core.designsystem.view.card

/**
 * This is a plain class, so equality compares references, not these fields.
 */
class TMOEquipmentInstallmentPlan (
    val planName: String,
    val planDetail: String
)
