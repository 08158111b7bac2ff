/*
 * A numeric keypad view that types into whatever InputConnection it was last given. It inflates
 * keyboard_auth and sends every button's click to its own onClick. Digit keys commit their label
 * from keyLabels, back deletes or clears the selection, and OK calls the listener. Until
 * setInputConnection gets a non-null connection, all keys are ignored.
 */
package com.valsaro.tmte.controller.authentication;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valsaro.tuesdays.R;

public class AuthKeyboard extends ConstraintLayout implements View.OnClickListener {

    /**
     * Optional. When set, it takes over the OK key.
     */
    private OnOkListener keyboardListener;

    private ConstraintLayout button1;
    private ConstraintLayout button2;
    private ConstraintLayout button3;
    private ConstraintLayout button4;
    private ConstraintLayout button5;
    private ConstraintLayout button6;
    private ConstraintLayout button7;
    private ConstraintLayout button8;
    private ConstraintLayout button9;
    private ConstraintLayout button0;
    private ConstraintLayout buttonBack;
    private ConstraintLayout buttonOk;

    /**
     * Maps each digit button's view id to the text it commits. Only the ten digit ids have
     * entries, and back and OK are handled by id in onClick.
     */
    private final SparseArray<String> keyLabels = new SparseArray<>();

    /**
     * Null until setInputConnection is called, and every click returns early while it is null.
     */
    private InputConnection inputConnection;

    public AuthKeyboard(Context context, @Nullable AttributeSet attrs) {
        // Passes a defStyleAttr of 0 so that inflation and wiring happen once, in the
        // three-argument constructor.
        this(context, attrs, 0);
    }

    public AuthKeyboard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with attachToRoot true makes the layout's children part of this view, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.keyboard_auth, this, true);
        button1 = findViewById(R.id.btn_1);
        button2 = findViewById(R.id.btn_2);
        button3 = findViewById(R.id.btn_3);
        button4 = findViewById(R.id.btn_4);
        button5 = findViewById(R.id.btn_5);
        button6 = findViewById(R.id.btn_6);
        button7 = findViewById(R.id.btn_7);
        button8 = findViewById(R.id.btn_8);
        button9 = findViewById(R.id.btn_9);
        buttonBack = findViewById(R.id.btn_back);
        button0 = findViewById(R.id.btn_0);
        buttonOk = findViewById(R.id.btn_ok);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        button0.setOnClickListener(this);
        buttonOk.setOnClickListener(this);

        keyLabels.put(R.id.btn_1, "1");
        keyLabels.put(R.id.btn_2, "2");
        keyLabels.put(R.id.btn_3, "3");
        keyLabels.put(R.id.btn_4, "4");
        keyLabels.put(R.id.btn_5, "5");
        keyLabels.put(R.id.btn_6, "6");
        keyLabels.put(R.id.btn_7, "7");
        keyLabels.put(R.id.btn_8, "8");
        keyLabels.put(R.id.btn_9, "9");
        keyLabels.put(R.id.btn_0, "0");
    }

    @Override
    public void onClick(View v) {
        if (inputConnection == null) {
            return;
        }
        if (v.getId() == R.id.btn_back) {
            // If nothing is selected, one character before the cursor is deleted: "123|" becomes
            // "12|". A selection is replaced by an empty commit instead: "1[23]" becomes "1|".
            CharSequence selection = inputConnection.getSelectedText(0);
            if (TextUtils.isEmpty(selection))
                inputConnection.deleteSurroundingText(1, 0);
            else
                inputConnection.commitText("", 1);
        } else if (v.getId() == R.id.btn_ok) {
            // With a listener set, OK only calls onConfirm and returns, so it commits nothing.
            if (keyboardListener != null) {
                keyboardListener.onConfirm();
                return;
            }
            final String label = keyLabels.get(v.getId());
            inputConnection.commitText(label, 1);
        } else {
            final String label = keyLabels.get(v.getId());
            // A newCursorPosition of 1 leaves the cursor just after the committed digit, so typing
            // 4 then 2 gives "42".
            inputConnection.commitText(label, 1);
        }
    }

    /**
     * It can be swapped at any time, and passing null turns all keys into no-ops.
     */
    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    public void setKeyboardListener(OnOkListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * Called when OK is pressed, instead of committing any text.
     */
    public interface OnOkListener {
        void onConfirm();
    }
}
