package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBrickWallGameBinding extends TmteDataBinding {

    public FragmentBrickWallGameBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
