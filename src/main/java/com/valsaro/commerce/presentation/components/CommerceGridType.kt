/*
 * Selects whether CommerceGridList builds a horizontal grid or a vertical grid.
 */
package com.valsaro.commerce.presentation.components

enum class CommerceGridType {
    HORIZONTAL_GRID, VERTICAL_GRID
}
