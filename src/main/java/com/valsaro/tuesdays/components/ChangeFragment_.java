/*
 * Lazily created single instance of ChangeFragment, built on the application context. Its logger
 * and ClickTwoButtons are injected before afterInject runs, and both getInstance_ forms return
 * that same object.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;

import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.logging.KLogger_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeFragment_
        extends ChangeFragment
{

    private static ChangeFragment_ instance_;
    private Context context_;

    private ChangeFragment_(Context context) {
        context_ = context;
    }

    public static ChangeFragment_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared during construction and restored afterwards; any later call,
            // with any context, gets the first instance back unchanged.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ChangeFragment_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The form that AndroidAnnotations 4 writes for a bean injected into a fragment; the singleton
     * does not depend on the fragment.
     */
    public static ChangeFragment_ getInstance_(Context context, Object rootFragment) {
        return getInstance_(context);
    }

    private void init_() {
        logger = KLogger_.getInstance_(context_);
        clickTwoButtons = ClickTwoButtons_.getInstance_(context_);
        afterInject();
    }

}
