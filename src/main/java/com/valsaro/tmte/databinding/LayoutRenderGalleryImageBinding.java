package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutRenderGalleryImageBinding extends TmteDataBinding {

    public LayoutRenderGalleryImageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
