/*
 * Maps font family names to the resource id of each family's regular font.
 */
package com.valsaro.core.ui

internal enum class ValidFontIDs(val font: Int) {
    TELENEO(R.font.teleneo_regular),
    TELENEOOFFICE(R.font.teleneo_office_regular),
    TELENEOVARIABLE(R.font.teleneovariable_regular)
}
