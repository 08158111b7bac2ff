/*
 * Adapts AssignedChildrenView to a plain composable lambda by holding its three arguments and
 * forwarding them unchanged on each invocation.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class AssignedChildrenViewWrapper(
    private val kidsImages: List<String>,
    private val overflowCount: Int,
    private val values: TWValues
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AssignedChildrenView(
            kidsImages = kidsImages,
            overflowCount = overflowCount,
            values = values
        )
    }
}
