package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class NonTmoCustomerPopupBinding extends TmteDataBinding {

    public NonTmoCustomerPopupBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
