/*
 * Subclass of KLogger that keeps the supplied Context; each getInstance_ call builds a new
 * instance, so callers never share one.
 */
package com.valsaro.tuesdays.logging;

import android.content.Context;

public final class KLogger_
    extends KLogger
{

    private Context context_;

    private KLogger_(Context context) {
        context_ = context;
        init_();
    }

    public static KLogger_ getInstance_(Context context) {
        return new KLogger_(context);
    }

    /**
     * The rootFragment argument is ignored.
     */
    public static KLogger_ getInstance_(Context context, Object rootFragment) {
        return new KLogger_(context);
    }

    private void init_() {
    }

}
