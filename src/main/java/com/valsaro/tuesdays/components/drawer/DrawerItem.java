/*
 * Holds one drawer row: its position, label, icon resource id and divider and first-item flags,
 * all fixed at construction. It also holds a starting Y translation and the row's View, which are
 * set later through setters.
 */
package com.valsaro.tuesdays.components.drawer;

import android.view.View;

public class DrawerItem {
    private int position;
    private String text;
    private int iconId;
    private float initTranslationY;
    private boolean isFirst;
    private boolean isDivider;
    private View view;

    /**
     * The booleans come in the order isDivider, then isFirst; swapping them still compiles.
     */
    public DrawerItem(int position, String text, int iconId, boolean isDivider, boolean isFirst) {
        this.position = position;
        this.text = text;
        this.iconId = iconId;
        this.isFirst = isFirst;
        this.isDivider = isDivider;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public String getText() {
        return text;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public int getPosition() {
        return position;
    }

    public void setInitTranslationY(float initTranslationY) {
        this.initTranslationY = initTranslationY;
    }

    public float getInitTranslationY() {
        return initTranslationY;
    }

    public void setView (View view) {
        this.view = view;
    }

    public View getView () {
       return view;
    }
}
