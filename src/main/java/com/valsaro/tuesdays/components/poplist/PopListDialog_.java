package com.valsaro.tuesdays.components.poplist;


import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import com.valsaro.tuesdays.components.ChangeFragment_;

public final class PopListDialog_ extends PopListDialog {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            bitmap = args_.getParcelable("bitmap");
            if (args_.containsKey("legalText")) legalText = args_.getString("legalText");
        }
        changeFragment = ChangeFragment_.getInstance_(getActivity());
        super.onCreate(savedInstanceState);
    }


    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_ = new Bundle();

        public FragmentBuilder_ bitmap(Bitmap bitmap) {
            args_.putParcelable("bitmap", bitmap);
            return this;
        }

        public FragmentBuilder_ legalText(String legalText) {
            args_.putString("legalText", legalText);
            return this;
        }

        public PopListDialog build() {
            PopListDialog_ fragment_ = new PopListDialog_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
