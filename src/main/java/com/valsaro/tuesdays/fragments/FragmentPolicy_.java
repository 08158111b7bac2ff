package com.valsaro.tuesdays.fragments;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;

public final class FragmentPolicy_ extends FragmentPolicy {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_policy, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("policyType")) policyType = args_.getString("policyType");
            disableLogo = args_.getBoolean("disableLogo", disableLogo);
        }
        changeHomeScreen = ChangeHomeScreen_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutButtonCheckBox = view.findViewById(R.id.layoutButtonCheckBox);
        buttonEnterTC = view.findViewById(R.id.buttonEnterTC);
        textTitle = view.findViewById(R.id.textTitle);
        checkBoxTC = view.findViewById(R.id.checkBoxTC);
        scrollText = view.findViewById(R.id.scrollText);
        myScrollView = view.findViewById(R.id.myScrollView);
        view.findViewById(R.id.checkBoxTC).setOnClickListener(v -> checkBoxTC());
        init();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ policyType(String policyType) {
            args_.putString("policyType", policyType);
            return this;
        }

        public FragmentBuilder_ disableLogo(boolean disableLogo) {
            args_.putBoolean("disableLogo", disableLogo);
            return this;
        }

        public FragmentPolicy build() {
            FragmentPolicy_ fragment_ = new FragmentPolicy_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
