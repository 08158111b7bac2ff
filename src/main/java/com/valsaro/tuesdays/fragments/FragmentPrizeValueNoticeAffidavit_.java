package com.valsaro.tuesdays.fragments;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;

public final class FragmentPrizeValueNoticeAffidavit_ extends FragmentPrizeValueNoticeAffidavit {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_redeem_prize_affidavit, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("prize")) prize = (MyStuffItem) args_.getSerializable("prize");
            if (args_.containsKey("offer")) prize = (MyStuffItem) args_.getSerializable("offer");
        }
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contactUsTextView = view.findViewById(R.id.contactUsTextView);
        kyobiButton = view.findViewById(R.id.kyobiButton);
        init();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ prize(MyStuffItem prize) {
            args_.putSerializable("prize", prize);
            return this;
        }

        public FragmentBuilder_ offer(MyStuffItem prize) {
            args_.putSerializable("offer", prize);
            return this;
        }

        public FragmentPrizeValueNoticeAffidavit build() {
            FragmentPrizeValueNoticeAffidavit_ fragment_ = new FragmentPrizeValueNoticeAffidavit_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
