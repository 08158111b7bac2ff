package com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.services.net.helpers.DateHelper_;

public final class FragmentOfferShowAndGoDoubleConfirm_ extends FragmentOfferShowAndGoDoubleConfirm {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_show_and_go_double_confirm, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dateHelper = DateHelper_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buttons = view.findViewById(R.id.buttons);
        imageViewPartnerLogo = view.findViewById(R.id.imageViewPartnerLogo);
        initView();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ arg(String key, java.io.Serializable value) {
            args_.putSerializable(key, value);
            return this;
        }

        public FragmentOfferShowAndGoDoubleConfirm build() {
            FragmentOfferShowAndGoDoubleConfirm_ fragment_ = new FragmentOfferShowAndGoDoubleConfirm_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
