/*
 * A TMTETextView subclass for legal information text that adds no behavior of its own.
 */
package com.valsaro.tmte.view.customviews.standardmodule;

import android.content.Context;
import android.util.AttributeSet;

import com.valsaro.tmte.view.customviews.genericviews.TMTETextView;

public class LegalInfoText extends TMTETextView {
    /**
     * The only constructor takes layout attributes, as used when LayoutInflater inflates the view
     * from XML.
     */
    public LegalInfoText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
