package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentRouletteGameAssetsBinding extends TmteDataBinding {

    public FragmentRouletteGameAssetsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
