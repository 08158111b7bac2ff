/*
 * Holds two composable lambdas for the line root screen: an empty placeholder and a date-range
 * icon labelled for accessibility.
 */
package com.meldalio.tworld.connect.nbl

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val emptyLineRootContent: @Composable () -> Unit = {}
val dateRangeIconContent: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = "Select Date") }
