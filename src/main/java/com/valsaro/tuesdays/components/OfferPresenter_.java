/*
 * Creates a fresh OfferPresenter on each getInstance_ call; kyobiApp comes from the static
 * application accessor, which returns null before the application's onCreate has run.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;

public final class OfferPresenter_
    extends OfferPresenter
{

    private Context context_;

    private OfferPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static OfferPresenter_ getInstance_(Context context) {
        return new OfferPresenter_(context);
    }

    private void init_() {
        kyobiApp = KyobiApp_.getInstance();
        changeFragment = ChangeFragment_.getInstance_(context_);
    }

}
