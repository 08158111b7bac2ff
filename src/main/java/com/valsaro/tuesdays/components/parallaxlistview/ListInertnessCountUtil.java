/*
 * Turns one vertical fling into a signed whole number of rows to scroll on, from the drag
 * distance, the elapsed time and the screen height. startCalculation must run at touch begin,
 * before endCalculationAndGetValue at touch end. Each result raises a shared repeat multiplier by
 * 0.15. RepeatMultiplierAdjuster calls onValueReset to drop the multiplier back to 0.85 once 900
 * ms pass with no further fling, so quick repeated flings travel further.
 */
package com.valsaro.tuesdays.components.parallaxlistview;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class ListInertnessCountUtil implements RepeatMultiplierAdjuster.ResetCallback {

    private long startTime;
    private float startY;
    private final float screenHeight;

    /**
     * Starts at 0.85 and grows by 0.15 per fling until the delayed reset restores it.
     */
    private float repeatMultiplier;
    private RepeatMultiplierAdjuster adjuster;

    public ListInertnessCountUtil(Context context) {
        this.screenHeight = getScreenHeight(context);
        adjuster = new RepeatMultiplierAdjuster(this);
        onValueReset();
    }

    private float getScreenHeight(Context context) {
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        return size.y;
    }

    public void startCalculation(TouchToGestureInterpreter.GestureEvent event) {
        this.startTime = System.currentTimeMillis();
        this.startY = event.getStartY();
    }

    public float endCalculationAndGetValue(TouchToGestureInterpreter.GestureEvent endEvent) {
        long endTime = System.currentTimeMillis();
        long timeDelta = endTime - startTime;
        // Can be negative, but the result's sign comes only from eventGoDown. The distance cancels
        // in speed / maxSpeed and is raised to the fourth power below.
        float distance = Math.abs(endEvent.getStartY()) - Math.abs(startY);
        boolean eventGoDown = endEvent.getStartY() - startY > 0;

        float speed = distance / timeDelta;
        float maxSpeed = distance / 100;

        // speed / maxSpeed reduces to 100 / timeDelta. Example: 200 ms and a quarter of the screen
        // give 0.5 * (0.75)^4 * 0.85 ≈ 0.134, so the result is floor(12 * 0.134) = 1 row.
        float speedPercentage = getFraction(speed / maxSpeed * (float) Math.pow(3 * (distance / screenHeight), 4) * repeatMultiplier);

        repeatMultiplier += 0.15;

        adjuster.start();

        float finalValue = getFinalValue(speedPercentage);
        // A zero distance makes 0 / 0, so the NaN is turned into no extra scroll.
        if (Float.isNaN(finalValue)) {
            finalValue = 0;
        } else if (eventGoDown) {
            finalValue = -finalValue;
        }
        return finalValue;
    }

    private float getFraction(float number) {
        // Values above 1 clamp to 1, which caps the result at 12 rows.
        return number > 1 ? 1 : number - (int) number;
    }

    private float getFinalValue(float number) {
        return (float) Math.floor(12 * number);
    }

    @Override
    public void onValueReset() {
        repeatMultiplier = 0.85f;
    }
}
