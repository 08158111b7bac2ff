/*
 * Writes progress straight into progressNumber in one step, so any reader of that state sees the
 * new value at once.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.linearProgressAnimation(
    progress: Int,
    progressNumber: MutableIntState
) =
    run {
        progressNumber.intValue = progress
    }
