package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentAuthIneligibleUserBinding extends TmteDataBinding {

    public FragmentAuthIneligibleUserBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
