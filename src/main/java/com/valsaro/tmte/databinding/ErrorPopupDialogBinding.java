package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ErrorPopupDialogBinding extends TmteDataBinding {

    public ErrorPopupDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
