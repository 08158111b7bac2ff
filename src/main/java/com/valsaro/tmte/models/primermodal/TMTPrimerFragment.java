/*
 * Shows the primer as a dialog fragment whose layout is data-bound to a view model passed in
 * through a static field. newInstance must run before the view is created, because onCreateView
 * binds whichever model the latest newInstance stored. Each newInstance call also raises
 * showCount, which TMTPrimerStarter reads.
 */
package com.valsaro.tmte.models.primermodal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valsaro.tmte.BaseFragment2;
import com.valsaro.tmte.databinding.PrimerPopupDialogBinding;
import com.valsaro.tmte.models.BaseDialogFragment;
import com.valsaro.tuesdays.R;

public class TMTPrimerFragment extends BaseDialogFragment {
    /**
     * Static, so every instance shares it, and each newInstance call replaces it for any fragment
     * whose view is built later.
     */
    private static TMTPrimerDialogViewModel mViewModel;
    public static volatile int showCount = 0;

    public static TMTPrimerFragment newInstance(Primer primer, TMTPrimerDialogCallback primerDialogHostCallback, Context context, BaseFragment2 baseFragment2) {
        showCount++;
        mViewModel = new TMTPrimerDialogViewModel(primer, primerDialogHostCallback, context, baseFragment2);
        return new TMTPrimerFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overrides back press so that closing the dialog also clears the starter's stored
        // runnables, and restorePrimer cannot show it again.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                dismiss();
                TMTPrimerStarter.cleanupRunnalbes();
            }
        };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PrimerPopupDialogBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.primer_popup_dialog, container, false);
        View view = binding.getRoot();

        binding.setViewModel(mViewModel);
        // With both flags off, outside taps and the normal cancel path do nothing, so only back
        // press or an explicit dismiss closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        return view;
    }
}
