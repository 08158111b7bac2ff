package com.valsaro.tuesdays.fragments;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.OfferPresenter_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.ondayhomescreen.PlayOnPrize_;
import com.valsaro.tuesdays.services.net.PrizeService_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public final class FragmentSmsPinConfirmation_ extends FragmentSmsPinConfirmation {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_pin_confirmation, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("offer")) offer = (MyStuffItem) args_.getSerializable("offer");
            playGame = args_.getBoolean("playGame", playGame);
        }
        changeFragment = ChangeFragment_.getInstance_(getActivity());
        offerPresenter = OfferPresenter_.getInstance_(getActivity());
        playOnPrize = PlayOnPrize_.getInstance_(getActivity());
        trackingSystem = TrackingSystem_.getInstance_(getActivity());
        prizeService = PrizeService_.getInstance_(getActivity());
        promotionService = PromotionService_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backgroundLayout = view.findViewById(R.id.backgroundLayout);
        startItUpKyobiButton = view.findViewById(R.id.startItUpKyobiButton);
        init();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ offer(MyStuffItem offer) {
            args_.putSerializable("offer", offer);
            return this;
        }

        public FragmentBuilder_ playGame(boolean playGame) {
            args_.putBoolean("playGame", playGame);
            return this;
        }

        public FragmentSmsPinConfirmation build() {
            FragmentSmsPinConfirmation_ fragment_ = new FragmentSmsPinConfirmation_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
