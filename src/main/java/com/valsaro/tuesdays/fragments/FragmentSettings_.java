package com.valsaro.tuesdays.fragments;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.logging.KLogger_;

public final class FragmentSettings_ extends FragmentSettings {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appVersionProvider = AppVersionProvider_.getInstance_(getActivity());
        logger = KLogger_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchSound = view.findViewById(R.id.switch_sound);
        ivBackgroundSound = view.findViewById(R.id.iv_background_sound);
        tvVersionNumber = view.findViewById(R.id.tv_version_number);
        loginButton = view.findViewById(R.id.login_button);
        gcmTextButton = view.findViewById(R.id.gcm_text_button);
        view.findViewById(R.id.gcm_text_button).setOnClickListener(v -> gcmTextButton());
        view.findViewById(R.id.login_button).setOnClickListener(v -> loginButton());
        init();
    }
}
