/*
 * Stores one composable that centres a Bubble, built from MessageBubbleData("Title"), within all
 * available space. The lambda is created once and shared.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valsaro.core.model.models.messages.MessageBubbleData

object ComposableSingletonsTMTBubblePopupKt {
    val bubblePopupContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Bubble(MessageBubbleData("Title")) }
    }
}
