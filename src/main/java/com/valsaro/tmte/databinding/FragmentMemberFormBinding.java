package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMemberFormBinding extends TmteDataBinding {

    public FragmentMemberFormBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
