package com.valsaro.tuesdays.fragments.games;


import android.os.Bundle;
import android.view.View;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public final class MatchCardFragmentStart_ extends MatchCardFragmentStart {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("instantWinResultResponse")) instantWinResultResponse = (InstantWinResultResponse) args_.getSerializable("instantWinResultResponse");
        }
        trackingSystem = TrackingSystem_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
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

        public MatchCardFragmentStart build() {
            MatchCardFragmentStart_ fragment_ = new MatchCardFragmentStart_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
