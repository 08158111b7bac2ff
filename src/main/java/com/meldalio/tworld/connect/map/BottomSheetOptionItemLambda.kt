/*
 * Captures all arguments for one bottom-sheet option item, and Compose later renders that item by
 * forwarding them unchanged.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class BottomSheetOptionItemLambda
(private val modifier: Modifier,
private val icon: Int,
private val text: Int,
private val iconTintColor: Long,
private val textColor: Long,
private val textSize: Long,
private val onClick: () -> Unit,
private val isTextVisible: Boolean,
private val contentDescription: String,
private val layoutId: String,
private val backgroundColor: Long,
private val radius: Float,
private val textStyle: TextStyle) {
  @Composable
  fun Compose() {
    // Arguments are positional, so reordering the constructor fields without reordering them here
    // would mismatch same-typed parameters such as the Long colours.
    BottomSheetOptionItem(modifier, icon, text, iconTintColor, textColor, textSize, onClick, isTextVisible, contentDescription, layoutId, backgroundColor, radius, textStyle)
  }
}
