package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetValue

// Confirms every sheet value change of the bottom sheet.
internal object ConnectMapBottomSheetStateLambda : (SheetValue) -> Boolean {
    /**
     * Always returning true means the sheet never rejects a change to its state.
     */
    override fun invoke(state: SheetValue): Boolean = true
}
