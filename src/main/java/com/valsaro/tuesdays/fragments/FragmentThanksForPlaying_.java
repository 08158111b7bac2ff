package com.valsaro.tuesdays.fragments;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;

public final class FragmentThanksForPlaying_ extends FragmentThanksForPlaying {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thanks_for_playing, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("instantWinResultResponse")) instantWinResultResponse = (InstantWinResultResponse) args_.getSerializable("instantWinResultResponse");
        }
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textViewThanksForPlayingCheckOutMyStuffLink = view.findViewById(R.id.textViewThanksForPlayingCheckOutMyStuffLink);
        buttonThanksForPlayingGloat = view.findViewById(R.id.buttonThanksForPlayingGloat);
        init();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ instantWinResultResponse(InstantWinResultResponse instantWinResultResponse) {
            args_.putSerializable("instantWinResultResponse", instantWinResultResponse);
            return this;
        }

        public FragmentThanksForPlaying build() {
            FragmentThanksForPlaying_ fragment_ = new FragmentThanksForPlaying_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
