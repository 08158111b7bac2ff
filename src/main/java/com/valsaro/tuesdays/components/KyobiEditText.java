package com.valsaro.tuesdays.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.valsaro.tuesdays.activities.MainActivity;

public class KyobiEditText extends EditText {

    protected MainActivity mainActivity;

    public KyobiEditText(Context context) {
        super(context);
    }

    public KyobiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KyobiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Clears focus when Back or Enter is pressed, before the input method
     * handles it. The event is still passed on to the default handling.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
