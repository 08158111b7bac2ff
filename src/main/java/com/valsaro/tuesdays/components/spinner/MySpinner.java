/*
 * Spinner that hides the main activity's soft keyboard each time it is clicked, before the normal
 * dropdown handling runs.
 */
package com.valsaro.tuesdays.components.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.valsaro.tuesdays.activities.MainActivity;

public class MySpinner extends Spinner {
	private Context context;
protected MainActivity mainActivity;
	public MySpinner(Context context) {
		super(context);
		this.context=context;

	}

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;

	}

	
	public MySpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;

	}
	
	public void setMainActivity(MainActivity mainActivity){
		this.mainActivity=mainActivity;
	}
	
	@Override
	public boolean performClick() {
		// setMainActivity must have been called before the first click, because mainActivity is
		// used here without a null check.
		mainActivity.hideKeyboard();
		 return super.performClick();
	}
	
	

}
