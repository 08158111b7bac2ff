package com.valsaro.profilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valsaro.profilesdk.R;

/**
 * Binding class of change_password_activity
 */
public final class ChangePasswordActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnSave;
    public final CheckBox cbShowPassword;
    public final ImageView ivClose;
    public final TextInputEditText tietConfirmNewPassword;
    public final TextInputEditText tietCurrentPassword;
    public final TextInputEditText tietNewPassword;
    public final TextView tvForgotPassword;

    private ChangePasswordActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnSave = rootView.findViewById(R.id.btnSave);
        cbShowPassword = rootView.findViewById(R.id.cbShowPassword);
        ivClose = rootView.findViewById(R.id.ivClose);
        tietConfirmNewPassword = rootView.findViewById(R.id.tietConfirmNewPassword);
        tietCurrentPassword = rootView.findViewById(R.id.tietCurrentPassword);
        tietNewPassword = rootView.findViewById(R.id.tietNewPassword);
        tvForgotPassword = rootView.findViewById(R.id.tvForgotPassword);
    }

    public static ChangePasswordActivityBinding inflate(LayoutInflater inflater) {
        return new ChangePasswordActivityBinding((LinearLayout) inflater.inflate(R.layout.change_password_activity, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
