/*
 * Holds the whole state of the upgrade line selector bottom sheet as one immutable value: a
 * loading flag, the selectable lines with a selected index, display strings, product details, a
 * navigation flag and an optional error. A changed state is a new instance, such as one built with
 * the generated copy.
 */
package com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector

import com.valsaro.commerce.domain.model.LineSelector
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class UpgradeLineSelectorState(
    val isLoading: Boolean,
    val upgradeLine: List<LineSelector>,
    val upgradeLineSelectedIndex: Int,
    val chooseALineToUpgradeLineHeader: String,
    val chooseALineToUpgradeSubHeader: String,
    val chooseALineToUpgradeLineContinue: String,
    val chooseALineToUpgradeAddALineLabelInstead: String,
    val chooseALineToUpgradeAccountProfileDescription: String,
    val chooseALineToUpgradeBackLabel: String,
    val chooseALineToUpgradeCloseLabel: String,
    val chooseALineToUpgradeUnknownDevice: String,
    val phoneNumber: String,
    val chooseALineToUpgradeCapableLines: String,
    val productManufacturer: String,
    val productFamilyName: String,
    val isNavigatePdp: Boolean,
    val error: ApplicationGlobalError?,
    val hasPRVIFlag: Boolean
)
