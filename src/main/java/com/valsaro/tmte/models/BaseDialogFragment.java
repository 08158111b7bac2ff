package com.valsaro.tmte.models;

import android.content.res.Resources;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Base DialogFragment that sizes its dialog to nine tenths of the screen width
 */
public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        getResources();
        int width = Math.round(Resources.getSystem().getDisplayMetrics().widthPixels);
        // Integer division truncates before scaling: a 1080-pixel screen gives 108 * 9 = 972, and
        // 1085 also gives 972.
        width = (width / 10) * 9;
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
