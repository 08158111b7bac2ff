/*
 * Callback contract reporting a text view's size change, old then new.
 */
package com.valsaro.tuesdays.components.textview;

import android.widget.TextView;

public interface OnTextResizeListener {
	public void onTextResize(TextView textView, float oldSize, float newSize);
}
