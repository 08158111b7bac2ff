package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSettingBinding extends TmteDataBinding {

    public FragmentSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
