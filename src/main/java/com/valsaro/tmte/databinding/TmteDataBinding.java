package com.valsaro.tmte.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the rewards layouts' bindings share: they bind no expressions, so there is nothing to
 * execute or observe.
 */
abstract class TmteDataBinding extends ViewDataBinding {

    TmteDataBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
