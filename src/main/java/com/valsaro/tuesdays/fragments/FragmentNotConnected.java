/*
 * Shows the no-connection screen and leaves it as soon as the ConnectivityReceiver bean reports
 * internet access, checked on resume and on each refresh tap. Leaving pops the back stack when
 * more than one entry is tracked, or else changes to the home screen. While the screen is shown,
 * the back key closes the whole task, and onResume installs a decor-view listener that re-applies
 * immersive flags, which onPause hands back to the activity. Any open share dialog is dismissed on
 * entry and before leaving.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment for screen for not connected page
 */
@EFragment(R.layout.fragment_not_connected)
public class FragmentNotConnected extends FragmentBean implements View.OnKeyListener {

    @Bean
    protected ConnectivityReceiver connectivityReceiver;

    @ViewById
    protected KyobiButton buttonRefresh;

    @AfterViews
    protected void init() {
        // The root view must be focusable and focused, or key events such as Back never reach the
        // OnKeyListener set here.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(this);
        }

        buttonRefresh.setOnSingleButtonClickListener(() -> moveBackIfIsInternetConnection());
        TrackingSystem_.getInstance_(getContext()).setScreen("NoConnectionScreen");
        dismissShareDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume lets the screen close by itself if the connection came back
        // while it was in the background.
        moveBackIfIsInternetConnection();
        // The check keeps the immersive-sticky flags to devices that support them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //set stable navigation bar
            if (getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
                View decorView = getActivity().getWindow().getDecorView();
                decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
                    // Note that system bars will only be "visible" if none of the
                    // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        // The callback can fire after the fragment is detached, when getActivity
                        // returns null, so each link in the chain is checked.
                        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        // Hands the decor view back to the activity's own listener, which re-applies the same
        // flags, so it no longer holds this fragment.
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null && mainActivity.getWindow() != null) {
            mainActivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> mainActivity.setSystemUiVisibilityMode());
        }
        super.onPause();
    }

    protected void moveBackIfIsInternetConnection() {
        if (connectivityReceiver.isInternetConnection()) {
            dismissShareDialog();
            // With two tracked entries the stack is popped back to the previous screen; with one
            // or none there is nothing to go back to, so the home screen is shown.
            if (changeFragment().getHelpBackStackListSize() > 1) {
                changeFragment().popBackStack();
            } else {
                changeHomeScreen().change();
            }
        }
    }

    protected void backButton() {
        // The back-stack lists are cleared before finishAffinity closes this activity and the ones
        // below it in the task.
        changeFragment().clearBackStackLists();
        getMainActivity().finishAffinity();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        // Only the key-up of Back is handled, so the press acts once; every other key event,
        // including Back key-down, returns false and passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            backButton();
        } else {
            handled = false;
        }
        return handled;
    }

    private void dismissShareDialog() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null && mainActivity.isShareDialogShowing()) {
            mainActivity.dismissShareDialog();
        }
    }
}
