/*
 * Supplies two column-content lambdas that lay out TMOStarRatingControl examples. The interactive
 * set keeps one remembered integer state per control. Each control reads its value from that state
 * and writes back through onValueChange, so a change causes recomposition with the new number. The
 * fixed set passes literal values, enabled = false and empty callbacks, so its ratings cannot
 * change.
 */
package com.valsaro.core.designsystem.view.rating

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Each remembered state is created once and survives recomposition; without remember, every
 * recomposition would reset the ratings to their starting values of 0 through 5.
 */
val interactiveRatingControls:
    @Composable ColumnScope.() -> Unit = {
        val rating0Custom = remember { mutableIntStateOf(0) }
        val rating0Default = remember { mutableIntStateOf(0) }
        val rating1 = remember { mutableIntStateOf(1) }
        val rating2 = remember { mutableIntStateOf(2) }
        val rating3 = remember { mutableIntStateOf(3) }
        val rating4 = remember { mutableIntStateOf(4) }
        val rating5 = remember { mutableIntStateOf(5) }

        TMOStarRatingControl(
            value = rating0Custom.intValue,
            onValueChange = { rating0Custom.intValue = it },
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The description reads intValue inside the semantics block, so it follows the
                // state: after onValueChange(4) it becomes "Current rating: 4".
                contentDescription = "Current rating: ${rating0Custom.intValue}"
            }
        )
        TMOStarRatingControl(
            value = rating0Default.intValue,
            onValueChange = { rating0Default.intValue = it }
        )
        TMOStarRatingControl(
            value = rating1.intValue,
            onValueChange = { rating1.intValue = it }
        )
        TMOStarRatingControl(
            value = rating2.intValue,
            onValueChange = { rating2.intValue = it }
        )
        TMOStarRatingControl(
            value = rating3.intValue,
            onValueChange = { rating3.intValue = it }
        )
        TMOStarRatingControl(
            value = rating4.intValue,
            onValueChange = { rating4.intValue = it }
        )
        TMOStarRatingControl(
            value = rating5.intValue,
            onValueChange = { rating5.intValue = it }
        )
    }

/**
 * The values 0, 3 and 5 are constants, so even if a callback were invoked, these ratings would
 * stay the same.
 */
val fixedRatingControls:
    @Composable ColumnScope.() -> Unit = {
        TMOStarRatingControl(
            value = 0,
            onValueChange = {},
            enabled = false
        )
        TMOStarRatingControl(
            value = 3,
            onValueChange = {},
            enabled = false
        )
        TMOStarRatingControl(
            value = 5,
            onValueChange = {},
            enabled = false
        )
    }
