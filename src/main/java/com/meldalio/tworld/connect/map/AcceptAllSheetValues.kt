package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetValue

/**
 * Predicate that accepts every [SheetValue] change of the bottom
 * sheet state.
 */
internal object AcceptAllSheetValues : (SheetValue) -> Boolean {
    /**
     * Never vetoes a change, so this check blocks no swipe, drag or programmatic move of the
     * sheet.
     */
    override fun invoke(value: SheetValue): Boolean = true
}
