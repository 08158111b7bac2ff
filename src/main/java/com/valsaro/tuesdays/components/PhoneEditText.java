package com.valsaro.tuesdays.components;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A US phone number field that writes the digits as 555-123-4567 while they are typed.
 */
public class PhoneEditText extends EditText {

    private Activity mainActivity;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("[^0-9]", "");
                if (digits.length() > 10) {
                    digits = digits.substring(0, 10);
                }
                StringBuilder formatted = new StringBuilder(digits);
                if (digits.length() > 6) {
                    formatted.insert(6, '-');
                }
                if (digits.length() > 3) {
                    formatted.insert(3, '-');
                }
                if (!formatted.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /**
     * The activity whose keyboard the back key hides while this field has focus; null to stop.
     */
    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (mainActivity != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
