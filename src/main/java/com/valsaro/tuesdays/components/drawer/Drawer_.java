package com.valsaro.tuesdays.components.drawer;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;

public final class Drawer_ extends Drawer {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drawer, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            expandOnStart = args_.getBoolean("expandOnStart", expandOnStart);
        }
        presenter = DrawerPresenter_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        changeFragment = ChangeFragment_.getInstance_(getActivity());
        changeHomeScreen = ChangeHomeScreen_.getInstance_(getActivity());
        userProvider = UserProvider_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        kyobiApp = KyobiApp_.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listContainer = view.findViewById(R.id.listContainer);
        scroller = view.findViewById(R.id.scroller);
        init();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ expandOnStart(boolean expandOnStart) {
            args_.putBoolean("expandOnStart", expandOnStart);
            return this;
        }

        public Drawer build() {
            Drawer_ fragment_ = new Drawer_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
