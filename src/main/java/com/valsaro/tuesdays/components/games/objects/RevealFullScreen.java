package com.valsaro.tuesdays.components.games.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.valsaro.tuesdays.components.games.gameEngine.GameEngine;
import com.valsaro.tuesdays.components.games.gameEngine.GameObject;

/**
 * A picture drawn over the whole game view.
 */
public class RevealFullScreen extends GameObject {

    private final Bitmap bitmap;
    private final Rect bounds = new Rect();

    public RevealFullScreen(GameEngine gameEngine, int drawableId) {
        bitmap = BitmapFactory.decodeResource(gameEngine.getActivity().getResources(), drawableId);
    }

    @Override
    public void startGame() {
    }

    @Override
    public void onUpdate(long elapsedMillis, GameEngine game) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    }
}
