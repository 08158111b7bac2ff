/*
 * Holds five UI helpers plus the current MainActivity; init hands that one activity reference to
 * each helper so they all share it.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.sharing.ShareHelper;
import com.valsaro.tuesdays.fragments.ondayhomescreen.PlayOnPrize;

public class MainActivityProvider {

    protected ConnectivityReceiver connectivityReceiver;
    protected ChangeFragment changeFragment;
    protected ChangeHomeScreen changeHomeScreen;
    protected PlayOnPrize playOnPrize;
    protected ShareHelper shareHelper;

    protected MainActivity mainActivity;

    /**
     * Every helper field must already be assigned before this runs, or the call throws;
     * mainActivity itself may still be null and is passed on as is.
     */
    protected void init() {

        connectivityReceiver.setMainActivity(mainActivity);
        changeFragment.setMainActivity(mainActivity);
        changeHomeScreen.setMainActivity(mainActivity);
        playOnPrize.setMainActivity(mainActivity);
        shareHelper.setMainActivity(mainActivity);
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }
}
