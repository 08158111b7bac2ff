package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun SelfCareMonthlyPaymentWidget(onEvent: (SelfCarePlanSummaryEvents) -> Unit) {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .semanticModifier(testTag = "monthly_payments_view")
            .clickable { onEvent(SelfCarePlanSummaryEvents.OnMonthlyPaymentsClicked) }
    ) {
        monthlyPaymentsContent()
    }
}
