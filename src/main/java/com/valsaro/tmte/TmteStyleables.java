package com.valsaro.tmte;

import com.valsaro.tuesdays.R;

/**
 * The attributes the rewards views read from their layouts.
 */
public final class TmteStyleables {

    /**
     * The font of a rewards text view: a font path inside the assets.
     */
    public static final int[] CustomFont = R.styleable.CustomFontView;

    private TmteStyleables() {
    }
}
