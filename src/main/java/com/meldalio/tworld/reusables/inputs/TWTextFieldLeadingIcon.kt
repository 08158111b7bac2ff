/*
 * Wraps a required leading icon composable as a slot lambda that calls it.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.runtime.Composable

@Composable
private fun TWTextFieldLeadingIcon(
    leadingIcon: @Composable () -> Unit
): @Composable () -> Unit = {
    leadingIcon.invoke()
}
