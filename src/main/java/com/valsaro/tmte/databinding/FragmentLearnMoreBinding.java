package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLearnMoreBinding extends TmteDataBinding {

    public FragmentLearnMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
