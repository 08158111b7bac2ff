package com.valsaro.tuesdays.fragments.mystuff.redeem;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;

public final class FragmentRewardRedeemed_ extends FragmentRewardRedeemed {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_redeemed, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("offer")) offer = (MyStuffItem) args_.getSerializable("offer");
            if (args_.containsKey("redemptionCode")) redemptionCode = args_.getString("redemptionCode");
        }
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

        public FragmentBuilder_ offer(MyStuffItem offer) {
            args_.putSerializable("offer", offer);
            return this;
        }

        public FragmentBuilder_ redemptionCode(String redemptionCode) {
            args_.putString("redemptionCode", redemptionCode);
            return this;
        }

        public FragmentRewardRedeemed build() {
            FragmentRewardRedeemed_ fragment_ = new FragmentRewardRedeemed_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
