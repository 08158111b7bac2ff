/*
 * Forwards the plan and the caller's modifier unchanged to the TMOEquipmentInstallmentPlan
 * composable, adding no layout of its own.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun EquipmentInstallmentPlanContent(
    equipmentInstallmentPlan: TMOEquipmentInstallmentPlan,
    modifier: Modifier,
) {
    TMOEquipmentInstallmentPlan(
        equipmentInstallmentPlan = equipmentInstallmentPlan,
        modifier = modifier,
    )
}
