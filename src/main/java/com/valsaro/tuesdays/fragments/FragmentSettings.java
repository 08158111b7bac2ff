/*
 * Settings screen that keeps the app's sound flag, shows the version, offers login or logout, and
 * can request a notification using the stored GCM id. init runs once the views are bound; onResume
 * then syncs the sound switch and the login label with current state, and onPause detaches the
 * switch listener. isUserLoggedIn is written by setLogoutButton on each resume and read by
 * actionLoginLogout, so the button acts on the state seen at the last resume.
 */
package com.valsaro.tuesdays.fragments;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.AppVersionProvider;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.textview.CustomFontTextView;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import retrofit.client.Response;

public class FragmentSettings extends FragmentBean {
    
    @ViewById(R.id.switch_sound)
    protected ToggleButton switchSound;

    @ViewById(R.id.iv_background_sound)
    protected ImageView ivBackgroundSound;

    @ViewById(R.id.tv_version_number)
    protected CustomFontTextView tvVersionNumber;

    @Bean
    protected AppVersionProvider appVersionProvider;

    @ViewById(R.id.login_button)
    protected KyobiButton loginButton;

    @ViewById(R.id.gcm_text_button)
    protected Button gcmTextButton;

    @Bean
    protected KLogger logger;

    private boolean isUserLoggedIn;

	@AfterViews
	protected void init() {
    	

        TrackingSystem_.getInstance_(getContext()).setScreen("Settings");

        // getView() can be null, so focus is requested only when a root view exists.
        if(getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
        }
        // The single-click listener leads to loginButton(), the same method the @Click binding on
        // login_button calls.
        loginButton.setOnSingleButtonClickListener(new KyobiButton.OnSingleButtonClickListener() {
            @Override
            public void onClicked() {
                loginButton();
            }
        });

        // Sets the background from the stored flag so it matches the switch before onResume
        // attaches the listener.
        setToggleBackground(ivBackgroundSound, getKyobiApp().getAppService().getAppData().isSound());

        tvVersionNumber.setText(getString(R.string.version_number) + " " + appVersionProvider.getVersion(getContext()));
	}

    @Override
    public void onResume() {
        // Both calls read live state, so changes made elsewhere (such as logging in) show on
        // return to this screen.
        setSwitchSoundButton();
        setLogoutButton();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Dropping the listener means the setChecked call on the next resume cannot write the flag
        // back or send a tracking event.
        switchSound.setOnCheckedChangeListener(null);
        super.onPause();
    }

    private void setSwitchSoundButton() {
        switchSound.setChecked(getKyobiApp().getAppService().getAppData().isSound());
        // The listener is attached only after setChecked above, so restoring the stored value does
        // not trigger a save.
        switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new value is written into app data, then update() is called on the app
                // service, then the background image is changed.
                getKyobiApp().getAppService().getAppData().setIsSound(isChecked);
                getKyobiApp().getAppService().update();
                setToggleBackground(ivBackgroundSound, isChecked);
                TrackingSystem_.getInstance_(getContext()).reportNewEvent("Settings", "MuteAllSoundsToggle", "App_Settings_MuteAllSoundsLink");
            }
        });
    }

    private void setToggleBackground(ImageView background, boolean isCheck) {

        if (isCheck) {
            background.setBackgroundResource(R.drawable.switch_on);
        } else {
            background.setBackgroundResource(R.drawable.switch_off);
        }
    }

    @Click(R.id.gcm_text_button)
    protected void gcmTextButton() {
        actionSentNotificationRequest();
    }

    @Click(R.id.login_button)
    protected void loginButton() {
        actionLoginLogout();
    }

    
    protected void actionLoginLogout() {

        // This event is reported on every click, whether the action is login or logout.
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("MyStuff_LoggedOut", "LoginLinkClick", "App_MyStuff_LoggedOut_LoginLinkClick");

        if(isUserLoggedIn) {
            kyobiApp.getAccountService().logOutUser();
            // After logout the toolbar flag is cleared and the home screen replaces this one.
            isToolbarVisible = false;
            changeHomeScreen().change();

        } else {
            // Users not signed up go to the register/login fragment, built with playGame set to
            // false.
            changeFragment().change(FragmentRegisterLogin_.builder().playGame(false).build(), false, true);
        }
    }

    protected void actionSentNotificationRequest() {
        // The progress dialog opened here is dismissed in both the success and failure callbacks.
        getMainActivity().showProgressDialog();

        getKyobiApp().getNotificationService().getGCMAsync(getKyobiApp().getAppService().getAppData().getGcmId(), new ServiceCallback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                getMainActivity().dismissProgressDialog();
            }

            @Override
            public void failure(ServiceError error) {
                getMainActivity().dismissProgressDialog();
                getMainActivity().showErrorDialog(error.getMessage());
            }
        });
    }

    private void setLogoutButton() {
        // Only the active user's signed-up flag decides the label, the description and the later
        // action.
        if(getKyobiApp().getUserProvider().getActiveUser().isUserSignedUp()) {
            isUserLoggedIn = true;
            loginButton.setButtonLabel(getResources().getString(R.string.logout));
            loginButton.setButtonContentDescription(getResources().getString(R.string.desc_buttonLogout));
        } else {
            isUserLoggedIn = false;
            loginButton.setButtonLabel(getResources().getString(R.string.login));
            loginButton.setButtonContentDescription(getResources().getString(R.string.desc_buttonLogin));
        }
    }
}
