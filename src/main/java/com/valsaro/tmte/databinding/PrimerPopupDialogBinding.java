package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valsaro.tmte.models.primermodal.TMTPrimerDialogViewModel;

public class PrimerPopupDialogBinding extends TmteDataBinding {
    private TMTPrimerDialogViewModel viewModel;

    public PrimerPopupDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setViewModel(TMTPrimerDialogViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
