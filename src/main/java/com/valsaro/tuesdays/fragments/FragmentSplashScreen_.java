package com.valsaro.tuesdays.fragments;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.App_;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.services.net.PromotionService_;

public final class FragmentSplashScreen_ extends FragmentSplashScreen {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash_screen, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        app = App_.getInstance_(getActivity());
        promotionService = PromotionService_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSplashScreen();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentSplashScreen build() {
            FragmentSplashScreen_ fragment_ = new FragmentSplashScreen_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
