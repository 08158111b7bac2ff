package com.valsaro.tuesdays.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.valsaro.tuesdays.components.FragmentBean;

/**
 * Shown when the app is out of date: the button opens the app's store page.
 */
public class FragmentUpdate extends FragmentBean {

    protected Button buttonUpdate;

    protected void init() {
        setIsBackButtonVisible(false);
        setIsHamburgerVisible(false);
        buttonUpdate.setOnClickListener(v -> openStore());
    }

    protected void openStore() {
        String packageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
