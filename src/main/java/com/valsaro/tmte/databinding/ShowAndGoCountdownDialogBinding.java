package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ShowAndGoCountdownDialogBinding extends TmteDataBinding {

    public ShowAndGoCountdownDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
