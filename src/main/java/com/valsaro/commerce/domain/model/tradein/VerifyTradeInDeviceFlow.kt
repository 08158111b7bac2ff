/*
 * Holds the display text for a trade-in device verification screen in one immutable value. It
 * covers the toolbar, header, condition question, yes/no, IMEI, edit, error, reload, value,
 * savings, steps, legal and help strings. It has no logic; callers read the properties directly.
 */
package com.valsaro.commerce.domain.model.tradein

/**
 * Every property has a default, so the no-argument constructor gives a complete set of strings,
 * and named arguments or copy() replace only the labels passed. As a data class, two instances are
 * equal exactly when all twenty-five strings match. seeFaqs defaults to Markdown-style link markup
 * rather than plain text.
 */
data class VerifyTradeInDeviceFlow(
    val toolbarLabel: String = "Tool bar",
    val editableTradeInDeviceHeaderLabel: String = "Your trade-in device",
    val deviceConditionQuestionLabel: String = "Device condition Question label",
    val moreInfoLabel: String = " More",
    val yesLabel: String = "Yes",
    val noLabel: String = "No",
    val imeiLabelPrefix: String = "IMEI",
    val editTradeInDeviceButtonLabel: String = "Edit",
    val quoteErrorLabel: String = "quote error",
    val deviceDetailsErrorTitleLabel: String = "device error title",
    val deviceDetailsErrorBodyLabel: String = "device error body",
    val deviceDetailsReloadButtonLabel: String = "device reload",
    val tradeInValueLabel: String = "Trade-in value in good condition",
    val tradeInValueDesLabel: String = "tradein value description",
    val recurringPromotionalValueLabel: String = "Promotional value with plan and trade-in",
    val recurringPromotionalValueDesLabel: String = "recurring description",
    val haveTradeInQuestionsLabel: String = "Have trade-in questions?",
    val totalSavingsLabel: String = "Total savings",
    val contactTermMonthsLabel: String = "term months",
    val deviceQuestionLabel: String = "Does this current device meet the following conditions?",
    val currentStepsLabel: String = "current steps",
    val stepsTitleLabel: String = "steps title",
    val limitedTimeText: String = "Limited-time offer. Trade-in qualifying device for one-time credit towards existing Equipment Installment Plan balance or customer bill; may take several billing cycles to receive credit. Trade-ins are final. Trade-in amount may be adjusted based on evaluation of device condition on receipt.",
    val seeFaqs: String = "[See FAQs](https://www.carrier.example/support/devices/device-troubleshooting/check-the-condition-of-a-device)",
    val learnMore: String = "Learn more about qualifying conditions"
)
