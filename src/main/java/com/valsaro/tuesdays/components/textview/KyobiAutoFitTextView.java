package com.valsaro.tuesdays.components.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Text that shrinks, down to 8sp, until it fits its view.
 */
public class KyobiAutoFitTextView extends CustomFontTextView {

    public KyobiAutoFitTextView(Context context) {
        super(context);
        autoFit();
    }

    public KyobiAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoFit();
    }

    public KyobiAutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoFit();
    }

    private void autoFit() {
        int largest = Math.max(8, (int) (getTextSize() / getResources().getDisplayMetrics().scaledDensity));
        if (largest > 8) {
            setAutoSizeTextTypeUniformWithConfiguration(8, largest, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }
}
