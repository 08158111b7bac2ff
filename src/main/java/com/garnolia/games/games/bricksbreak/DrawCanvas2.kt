/*
 * Content lambda for a ConstraintLayout that draws the game as one full-size Canvas. The canvas
 * takes its accessibility description from the broken brick count. It receives keys through
 * DrawCanvasKeyHandler and raw touch events through DrawCanvasTouchHandler, and it paints through
 * DrawCanvasOnDraw. These handlers share the view model, game state, coroutine scope, blast
 * animation and hit sound. scope.b is read before and after the canvas is emitted to decide
 * whether onHelpersChanged runs.
 */
package com.garnolia.games.games.bricksbreak

import android.content.Context
import android.graphics.Path
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel
import app.callbacks.StringConcat
import kotlinx.coroutines.CoroutineScope

internal class DrawCanvas2(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val canvasMain: ConstrainedLayoutReference,
    private val gameViewModel: GameViewModel,
    private val context: Context,
    private val gameDataState: GameDataState,
    private val coroutineScope: CoroutineScope,
    private val animationBlast: AnimationDrawable,
    private val mHitPlayer: MediaPlayer,
    private val bitmapFrontImage: ImageBitmap,
    private val drawPath: Path,
    private val bitmapBackground: ImageBitmap
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // Read before any content is emitted, so the check at the end can tell whether scope.b
        // changed during this pass.
        val scopeState = scope.b
        scope.j()

        with(receiver = scope) {
            // focusable comes before onKeyEvent because Compose delivers key events only to a
            // focused node; without it, the key handler would never fire.
            Canvas(modifier = Modifier.fillMaxSize().semantics(mergeDescendants = false) {
                // At zero, the localized label is used; otherwise, the text is built from "Brick
                // ", the count and the fixed total " of 12 broken".
                contentDescription = if (gameViewModel.brokenBrickCount == 0) {
                    context.getString(R.string.label_r3_break_bricks_activity)
                } else {
                    StringConcat.concatWithInt("Brick ", gameViewModel.brokenBrickCount, " of 12 broken")
                }
            }.constrainAs(ref = canvasMain) {
                // Linking all four edges to the parent, together with fillMaxSize, makes the
                // canvas cover the whole layout.
                top.linkTo(anchor = parent.top)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
                bottom.linkTo(anchor = parent.bottom)
            }.focusable().onKeyEvent(
                    onKeyEvent = DrawCanvasKeyHandler(
                        constraintLayoutScope = scope, gameViewModel = gameViewModel, context = context, gameDataState = gameDataState, coroutineScope = coroutineScope, animationBlast = animationBlast, mHitPlayer = mHitPlayer
                    )
                ).pointerInteropFilter(onTouchEvent = DrawCanvasTouchHandler(
                    gameViewModel = gameViewModel, gameDataState = gameDataState, coroutineScope = coroutineScope, animationBlast = animationBlast, mHitPlayer = mHitPlayer
                )), onDraw = DrawCanvasOnDraw(
                bitmapFrontImage = bitmapFrontImage, drawPath = drawPath, gameViewModel = gameViewModel, bitmapBackground = bitmapBackground
            ))
        }
        // onHelpersChanged runs only when scope.b differs from the value read at the start; if the
        // value is unchanged, the callback is skipped.
        if (scope.b != scopeState) {
            onHelpersChanged()
        }
    }
}
