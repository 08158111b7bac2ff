package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDoNotSellSettingsBinding extends TmteDataBinding {

    public FragmentDoNotSellSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
