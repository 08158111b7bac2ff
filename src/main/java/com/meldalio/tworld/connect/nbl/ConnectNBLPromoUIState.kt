/*
 * Holds the promo screen's immutable display state, including consent checkbox flags, child line
 * text and checkbox states keyed by string.
 */
package com.meldalio.tworld.connect.nbl

import java.util.Locale

data class ConnectNBLPromoUIState(
    val isLoading: Boolean,
    val appLocale: Locale?,
    val disclosureTypeTitle: Boolean,
    val showConsentCheckbox: Boolean,
    val consentCheckboxChecked: Boolean,
    val childLineInfo: List<String>,
    val checkboxesState: Map<String, Boolean>,
)
