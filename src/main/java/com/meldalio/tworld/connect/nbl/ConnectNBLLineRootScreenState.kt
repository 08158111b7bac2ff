/*
 * Holds one immutable snapshot of the line root screen, combining loading, locale, line lists,
 * checkbox flags keyed by string, navigation destination, submission, button and date-picker
 * visibility. The edited-state map is untyped.
 */
package com.meldalio.tworld.connect.nbl

import com.meldalio.tworld.feature.connectinterface.models.syncup.NBLLines
import java.util.Locale

data class ConnectNBLLineRootScreenState(
    val isLoading: Boolean,
    val appLocale: Locale?,
    val selectedLines: Boolean,
    val availableLines: List<NBLLines>?,
    val currentEditedState: Map<*, *>,
    val checkboxStates: Map<String, Boolean>,
    val navigationDestination: NavigationDestination,
    val submitted: Boolean,
    val isNextButtonEnabled: Boolean,
    val isDatePickerDialogVisible: Boolean,
    val isDateInputFieldVisible: Boolean,
)
