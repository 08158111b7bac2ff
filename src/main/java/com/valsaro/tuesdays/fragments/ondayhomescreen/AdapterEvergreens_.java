/*
 * Builds the adapter for a context. getInstance_ creates a new instance on each call. The
 * constructor fills the app, logger, date helper, resources and click handler, then runs
 * initAdapter, which replaces the logger set here. mainActivity is assigned only when the context
 * is a MainActivity; otherwise a warning is logged and the field stays null.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import android.content.Context;
import android.util.Log;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.Resources_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.net.helpers.DateHelper_;

public final class AdapterEvergreens_
        extends AdapterEvergreens {

    private Context context_;

    private AdapterEvergreens_(Context context) {
        context_ = context;
        init_();
    }

    public static AdapterEvergreens_ getInstance_(Context context) {
        return new AdapterEvergreens_(context);
    }

    private void init_() {
        kyobiApp = KyobiApp_.getInstance();
        logger = KLogger_.getInstance_(context_);
        dateHelper = DateHelper_.getInstance_(context_);
        resources = Resources_.getInstance_(context_);
        clickTwoButtons = ClickTwoButtons_.getInstance_(context_);
        if (context_ instanceof MainActivity) {
            mainActivity = ((MainActivity) context_);
        } else {
            Log.w("AdapterEvergreens_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext MainActivity won't be populated");
        }
        // Runs last so initAdapter sees the injected fields.
        initAdapter();
    }

}
