/*
 * Maps alignment names to Compose horizontal alignments; LEFT and RIGHT follow layout direction.
 */
package com.meldalio.tworld.feature.discoverinterface.ui

import androidx.compose.ui.Alignment

enum class ValidHorizontalAligns(val alignment: Alignment.Horizontal) {
    LEFT(Alignment.Start),
    CENTER(Alignment.CenterHorizontally),
    RIGHT(Alignment.End)
}
