/*
 * Decides whether a fragment is showing by checking the host main activity first and then the
 * fragment itself, logging whichever is hidden. The one-argument overload takes the context from
 * the fragment.
 */
package com.valsaro.tuesdays.utils;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.logging.KLogger;

public class FragmentUtils {

    private final static KLogger logger = new KLogger();

    static {
        logger.init("FragmentUtils");
    }

    public static boolean isFragmentVisible(Fragment fragment, Context context) {

        boolean visible = false;

        if (context != null) {
            // Any other kind of context leaves visible false, so the method returns false.
            if (context instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) context;

                visible = mainActivity.isVisible();

                if (!visible) {
                    logger.fine(MainActivitySupplier.create(mainActivity));
                }
            }

            // This is reached with visible true only when the activity is visible, so a null
            // fragment yields true here.
            if (visible && fragment != null) {

                visible = fragment.isVisible();

                if (!visible) {
                    logger.fine(FragmentSupplier.create(fragment));
                }
            }
        }

        return visible;
    }

    public static boolean isFragmentVisible(Fragment fragment) {
        boolean visible = false;

        // A null fragment returns false without a context lookup.
        if (fragment != null) {
            visible = FragmentUtils.isFragmentVisible(fragment, fragment.getContext());
        }

        return visible;
    }
}
