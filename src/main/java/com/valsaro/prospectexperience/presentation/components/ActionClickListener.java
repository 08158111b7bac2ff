/*
 * Adapts a Kotlin no-argument callback to an Android click listener; each click passes the clicked
 * view and the stored callback to TextKt$LinkText$4.onLinkClick.
 */
package com.valsaro.prospectexperience.presentation.components;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final Function0<Unit> action;

    public ActionClickListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        TextKt$LinkText$4.onLinkClick(view, this.action);
    }
}
