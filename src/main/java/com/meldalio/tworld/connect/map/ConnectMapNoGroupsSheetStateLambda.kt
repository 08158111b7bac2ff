package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetValue

// Confirms every sheet value change of the "no groups" sheet.
internal object ConnectMapNoGroupsSheetStateLambda : (SheetValue) -> Boolean {
    /**
     * Always returning true means this sheet never rejects a change to its state.
     */
    override fun invoke(state: SheetValue): Boolean = true
}
