/*
 * Button type that adds no behavior of its own and takes the custom font attribute handling and
 * the HTML text setter from TMTEButton.
 */
package com.valsaro.tmte.view.customviews.standardmodule;

import android.content.Context;
import android.util.AttributeSet;

import com.valsaro.tmte.view.customviews.genericviews.TMTEButton;

/**
 * Custom CTA button which is inheriting  TMTEButton
 */
public class CTAButton extends TMTEButton {
    public CTAButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
