package com.valsaro.tuesdays.fragments.games;


import android.os.Bundle;
import android.view.View;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import java.util.HashMap;

public final class MatchCardFragment_ extends MatchCardFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("instantWinResultResponse")) instantWinResultResponse = (InstantWinResultResponse) args_.getSerializable("instantWinResultResponse");
            isWinner = args_.getBoolean("isWinner", isWinner);
            if (args_.containsKey("cmsTxt")) cmsTxt = (HashMap<String, String>) args_.getSerializable("cmsTxt");
            if (args_.containsKey("cmsImagePaths")) cmsImagePaths = (HashMap<String, String>) args_.getSerializable("cmsImagePaths");
        }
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

        public FragmentBuilder_ isWinner(boolean isWinner) {
            args_.putBoolean("isWinner", isWinner);
            return this;
        }

        public FragmentBuilder_ cmsTxt(HashMap<String, String> cmsTxt) {
            args_.putSerializable("cmsTxt", cmsTxt);
            return this;
        }

        public FragmentBuilder_ cmsImagePaths(HashMap<String, String> cmsImagePaths) {
            args_.putSerializable("cmsImagePaths", cmsImagePaths);
            return this;
        }

        public MatchCardFragment build() {
            MatchCardFragment_ fragment_ = new MatchCardFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
