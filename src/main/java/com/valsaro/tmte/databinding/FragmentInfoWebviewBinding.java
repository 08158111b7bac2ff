package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentInfoWebviewBinding extends TmteDataBinding {

    public FragmentInfoWebviewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
