package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class GameLoseViewBinding extends TmteDataBinding {

    public GameLoseViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
