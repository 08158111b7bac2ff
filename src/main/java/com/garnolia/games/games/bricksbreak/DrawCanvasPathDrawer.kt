/*
 * Draws one frame of the bricks canvas. In fast mode it first strokes three segments at the
 * current position into the front bitmap, using the brick state's paint. It then draws the
 * background, and draws the front bitmap over it unless the prize is shown. The strokes go into
 * the bitmap itself, so they stay in later frames.
 */
package com.garnolia.games.games.bricksbreak

import android.graphics.Canvas
import android.graphics.Path
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.garnolia.games.games.viewmodels.GameViewModel

internal class DrawCanvasPathDrawer(
    private val bitmapFrontImage: ImageBitmap,
    private val drawPath: Path,
    private val gameViewModel: GameViewModel,
    private val bitmapBackground: ImageBitmap
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val path = drawPath
        val positionX = gameViewModel.positionX.a()
        val positionY = gameViewModel.positionY.a()
        val brickBreakInfo: BrickBreakInfo = gameViewModel.brickBreakState.value
        val canvas = Canvas(bitmapFrontImage.asAndroidBitmap())
        path.apply {
            // Example: position (100, 200), brickWidth 40 and brickHeight 10 give strokes from x
            // 80 to 120 at y 190, from 60 to 140 at y 200, and from 80 to 120 at y 210.
            if (gameViewModel.isFastMode.value) {
                val paint = brickBreakInfo.paint
                // Three horizontal strokes around the current position, drawn onto the front image
                moveTo(positionX - brickBreakInfo.brickWidth / 2, positionY - brickBreakInfo.brickHeight)
                lineTo(positionX + brickBreakInfo.brickWidth / 2, positionY - brickBreakInfo.brickHeight)
                if (paint != null) {
                    canvas.drawPath(this@apply, paint)
                }
                // Emptying the shared path stops the next drawPath from repainting this segment.
                reset()

                moveTo(positionX - brickBreakInfo.brickWidth, positionY)
                lineTo(positionX + brickBreakInfo.brickWidth, positionY)
                if (paint != null) {
                    canvas.drawPath(this@apply, paint)
                }
                reset()

                moveTo(positionX - brickBreakInfo.brickWidth / 2, positionY + brickBreakInfo.brickHeight)
                lineTo(positionX + brickBreakInfo.brickWidth / 2, positionY + brickBreakInfo.brickHeight)
                if (paint != null) {
                    canvas.drawPath(this@apply, paint)
                }
                reset()

            }
        }

        drawScope.drawImage(bitmapBackground)
        if (gameViewModel.isPrizeShown.value.not()) {
            drawScope.drawImage(bitmapFrontImage)
        }
    }
}
