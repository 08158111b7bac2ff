package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentGiftingBinding extends TmteDataBinding {

    public FragmentGiftingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
