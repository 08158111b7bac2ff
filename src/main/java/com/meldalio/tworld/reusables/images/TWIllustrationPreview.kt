/*
 * Renders TWIllustration with the empty-state drawable filling the available space, for the
 * Compose tooling preview.
 */
package com.meldalio.tworld.reusables.images

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun TWIllustrationPreview(){
    TWIllustration(illustration = R.drawable.illustration_empty_state, modifier = Modifier.fillMaxSize())
}
