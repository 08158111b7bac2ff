/*
 * Animator update listener that drives one of two visual updates on an AmsEnterMessage, chosen by
 * mode. Mode 0 fades a red tint on message.a1 using the animator's Float value. Any other mode
 * passes the animator's Integer value to message.Q and writes DateUtils.a of the current play time
 * into message.S.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage;
import com.evdedex.infra.utils.DateUtils;

public final class AmsEnterMessageAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AmsEnterMessage message;

    public AmsEnterMessageAnimatorListener(AmsEnterMessage message, int mode) {
        this.mode = mode;
        this.message = message;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                if (message.a1 != null) {
                    // Fade the red tint by the animated fraction
                    int color = message.getResources().getColor(android.R.color.holo_red_light);
                    // The animated value must be a Float here. With holo_red_light at alpha 255
                    // and a fraction of 0.5, the alpha becomes round(127.5) = 128, while red,
                    // green and blue stay unchanged.
                    float fraction = (Float) animation.getAnimatedValue();
                    int argb = Color.argb(Math.round(Color.alpha(color) * fraction), Color.red(color),
                            Color.green(color), Color.blue(color));
                    message.a1.setColorFilter(argb, PorterDuff.Mode.SRC_IN);
                    // At exactly 0 the filter is removed rather than left in place as a fully
                    // transparent tint.
                    if (fraction == 0.0) {
                        message.a1.setColorFilter(null);
                    }
                }
                return;
            default:
                // This branch expects an Integer animator, so a float animator here fails the
                // cast.
                message.Q.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                message.S.setText(DateUtils.a(animation.getCurrentPlayTime()));
                return;
        }
    }
}
