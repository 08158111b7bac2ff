package com.valsaro.tuesdays.fragments;


import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import java.util.HashMap;

public final class FragmentPrizeAnimation_ extends FragmentPrizeAnimation {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("instantWinResultResponse")) instantWinResultResponse = (InstantWinResultResponse) args_.getSerializable("instantWinResultResponse");
            if (args_.containsKey("cmsTxt")) cmsTxt = (HashMap<String, String>) args_.getSerializable("cmsTxt");
            if (args_.containsKey("cmsBitmaps")) cmsBitmaps = (HashMap<String, Bitmap>) args_.getSerializable("cmsBitmaps");
            if (args_.containsKey("cmsImagePaths")) cmsImagePaths = (HashMap<String, String>) args_.getSerializable("cmsImagePaths");
            afterMatchCard = args_.getBoolean("afterMatchCard", afterMatchCard);
        }
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        connectivityReceiver = ConnectivityReceiver_.getInstance_(getActivity());
        logger = KLogger_.getInstance_(getActivity());
        fragmentChanger = ChangeFragment_.getInstance_(getActivity());
        homeScreenChanger = ChangeHomeScreen_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

        public FragmentBuilder_ cmsTxt(HashMap<String, String> cmsTxt) {
            args_.putSerializable("cmsTxt", cmsTxt);
            return this;
        }

        public FragmentBuilder_ cmsBitmaps(HashMap<String, Bitmap> cmsBitmaps) {
            args_.putSerializable("cmsBitmaps", cmsBitmaps);
            return this;
        }

        public FragmentBuilder_ cmsImagePaths(HashMap<String, String> cmsImagePaths) {
            args_.putSerializable("cmsImagePaths", cmsImagePaths);
            return this;
        }

        public FragmentBuilder_ afterMatchCard(boolean afterMatchCard) {
            args_.putBoolean("afterMatchCard", afterMatchCard);
            return this;
        }

        public FragmentPrizeAnimation build() {
            FragmentPrizeAnimation_ fragment_ = new FragmentPrizeAnimation_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
