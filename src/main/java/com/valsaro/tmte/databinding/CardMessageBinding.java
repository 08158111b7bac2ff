package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CardMessageBinding extends TmteDataBinding {

    public CardMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
