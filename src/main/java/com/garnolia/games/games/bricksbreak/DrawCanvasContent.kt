/*
 * Holds the context, layout reference, view model and blast animation given at construction, and
 * passes all four unchanged to drawCanvas each time Content is composed.
 */
package com.garnolia.games.games.bricksbreak

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garnolia.games.games.viewmodels.GameViewModel

internal class DrawCanvasContent(
    private val context: Context,
    private val canvasMain: ConstrainedLayoutReference,
    private val gameViewModel: GameViewModel,
    private val animationBlast: AnimationDrawable
) {
    @Composable
    fun Content() {

        drawCanvas(
            context = context,
            canvasMain = canvasMain,
            gameViewModel = gameViewModel,
            animationBlast = animationBlast
        )
    }
}
