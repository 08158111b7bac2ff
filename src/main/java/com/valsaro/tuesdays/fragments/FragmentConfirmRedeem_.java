package com.valsaro.tuesdays.fragments;


import android.os.Bundle;
import android.view.View;
import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;

public final class FragmentConfirmRedeem_ extends FragmentConfirmRedeem {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("offer")) offer = (MyStuffItem) args_.getSerializable("offer");
        }
        changeFragment = ChangeFragment_.getInstance_(getActivity());
        connectivityReceiver = ConnectivityReceiver_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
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

        public FragmentConfirmRedeem build() {
            FragmentConfirmRedeem_ fragment_ = new FragmentConfirmRedeem_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
