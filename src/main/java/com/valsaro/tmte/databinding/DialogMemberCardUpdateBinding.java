package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogMemberCardUpdateBinding extends TmteDataBinding {

    public DialogMemberCardUpdateBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
