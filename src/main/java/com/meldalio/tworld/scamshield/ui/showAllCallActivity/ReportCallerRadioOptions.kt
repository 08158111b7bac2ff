package com.meldalio.tworld.scamshield.ui.showAllCallActivity

/**
 * Each option carries its own string code, "1" to "5".
 */
enum class ReportCallerRadioOptions(val value: String) {
    FRAUD_OR_SCAM_CALL("1"),
    ADVERTISEMENT_OR_SPAM("2"),
    THIS_IS_CALL_SAFE("3"),
    SPOOFED_NUMBER("4"),
    NOT_INTERESTED("5");

    companion object {
        // The order in which the report sheets list their labels.
        val inSheetOrder = listOf(FRAUD_OR_SCAM_CALL, ADVERTISEMENT_OR_SPAM, SPOOFED_NUMBER, NOT_INTERESTED, THIS_IS_CALL_SAFE)
    }
}
