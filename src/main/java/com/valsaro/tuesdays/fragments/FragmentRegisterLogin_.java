package com.valsaro.tuesdays.fragments;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.caches.Preferences_;

public final class FragmentRegisterLogin_ extends FragmentRegisterLogin {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_login, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            playGame = args_.getBoolean("playGame", playGame);
            if (args_.containsKey("offer")) offer = (MyStuffItem) args_.getSerializable("offer");
        }
        accountService = AccountService_.getInstance_(getActivity());
        preferences = Preferences_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buttonStartItUp = view.findViewById(R.id.buttonStartItUp);
        editTextEnterYourCode = view.findViewById(R.id.editTextEnterYourCode);
        tvTermsConditionsLink = view.findViewById(R.id.tvTermsConditionsLink);
        tvNoPurchaseNecessary = view.findViewById(R.id.tvNoPurchaseNecessary);
        frameLayout = view.findViewById(R.id.frameLayout);
        layoutParent = view.findViewById(R.id.layoutParent);
        view.findViewById(R.id.tvTermsConditionsLink).setOnClickListener(v -> tvTermsConditionsLink());
        view.findViewById(R.id.tvNoPurchaseNecessary).setOnClickListener(v -> tvNoPurchaseNecessary());
        view.findViewById(R.id.buttonStartItUp).setOnClickListener(v -> buttonStartItUp());
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ playGame(boolean playGame) {
            args_.putBoolean("playGame", playGame);
            return this;
        }

        public FragmentBuilder_ offer(MyStuffItem offer) {
            args_.putSerializable("offer", offer);
            return this;
        }

        public FragmentRegisterLogin build() {
            FragmentRegisterLogin_ fragment_ = new FragmentRegisterLogin_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
