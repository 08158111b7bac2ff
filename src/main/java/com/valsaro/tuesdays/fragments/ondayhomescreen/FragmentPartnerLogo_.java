package com.valsaro.tuesdays.fragments.ondayhomescreen;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;

public final class FragmentPartnerLogo_ extends FragmentPartnerLogo {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_partner_logo, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            contentKey = args_.getInt("contentKey", contentKey);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logo = view.findViewById(R.id.logo);
        bind();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ contentKey(int contentKey) {
            args_.putInt("contentKey", contentKey);
            return this;
        }

        public FragmentPartnerLogo build() {
            FragmentPartnerLogo_ fragment_ = new FragmentPartnerLogo_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
