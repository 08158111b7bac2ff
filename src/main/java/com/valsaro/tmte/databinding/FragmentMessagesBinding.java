package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMessagesBinding extends TmteDataBinding {

    public FragmentMessagesBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
