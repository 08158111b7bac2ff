/*
 * Shows one of four policy texts (rules, terms with acceptance, privacy policy, terms without
 * acceptance), chosen by the policyType string. init must run after the views are bound and
 * policyType is set, because it reads policyType and the bound views. init then fills the content
 * fields, sets the title and whether the accept controls show, loads the text from CMS and wires
 * the link, scroll and button listeners. In the "TERMS" case, the checkbox gates buttonEnterTC,
 * which marks the user as accepted and moves on to the new-user video or the home screen.
 */
package com.valsaro.tuesdays.fragments;

import androidx.core.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;
import com.valsaro.tuesdays.components.clickHandling.OnKyobiLinkListener;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.textview.CustomFontTextView;
import com.valsaro.tuesdays.components.viewpager.newuservideo.FragmentNewUserVideo_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.Click;

public class FragmentPolicy extends FragmentBean implements View.OnKeyListener {
    protected String policyType;
    /**
     * Resource ids for the CMS key, the content string and its fallback; they stay 0 until init
     * matches a known policyType.
     */
    private int contentKeyName = 0;
    private int contentResourceId = 0;
    private int contentDefaultResourceId = 0;
    protected boolean disableLogo;
    protected ChangeHomeScreen changeHomeScreen;
    protected RelativeLayout layoutButtonCheckBox;
    protected KyobiButton buttonEnterTC;
    protected TextView textTitle;
    protected CheckBox checkBoxTC;
    protected CustomFontTextView scrollText;
    protected NestedScrollView myScrollView;
    protected String policyTitleTerms;
    protected String policyTitlePolicy;
    protected String policyTitleRules;

    public String getPolicyType() {
        return policyType;
    }

    /**
     * Focus is requested on the root view so hardware key events reach onKey; without it the back
     * key would bypass this fragment's handling.
     */
    protected void init() {
        if(getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(this);
        }

        setIsBackButtonVisible(true);
        // A switch on a null String throws NullPointerException, so policyType must be set first;
        // an unknown value leaves all three ids at 0 and never calls setUI. For example, "TERMS"
        // and "TERMS_WITHOUT_BUTTON" load the same content, but only "TERMS" makes the
        // checkbox/button layout VISIBLE and reports a different screen name.
        switch (policyType){
            case "RULES":
                contentResourceId = R.string.rules_content;
                contentDefaultResourceId = R.string.default_rules_title;
                contentKeyName = R.string.rules_content_key;
                setUI(R.string.default_rules_title, View.GONE);
                TrackingSystem_.getInstance_(getContext()).setScreen("Rules");
                break;
            case "TERMS":
                contentResourceId = R.string.terms_tc_content;
                contentDefaultResourceId = R.string.default_policy_tc_title;
                contentKeyName = R.string.terms_tc_content_key;
                setUI(R.string.default_policy_tc_title, View.VISIBLE);
                TrackingSystem_.getInstance_(getContext()).setScreen("TermsandConditionsAcceptance");
                break;
            case "POLICY":
                contentResourceId = R.string.terms_policy_content;
                contentDefaultResourceId = R.string.default_policy_policy_title;
                contentKeyName = R.string.terms_policy_content_key;
                setUI(R.string.default_policy_policy_title, View.GONE);
                TrackingSystem_.getInstance_(getContext()).setScreen("PrivacyPolicy");
                break;
            case "TERMS_WITHOUT_BUTTON":
                contentResourceId = R.string.terms_tc_content;
                contentDefaultResourceId = R.string.default_policy_tc_title;
                contentKeyName = R.string.terms_tc_content_key;
                setUI(R.string.default_policy_tc_title, View.GONE);
                TrackingSystem_.getInstance_(getContext()).setScreen("TermsandConditions");
                break;
        }

        // Links in the policy text are routed through this listener: the exact in-app link
        // "kyobi:/amoesite", or any ordinary link containing "amoe", triggers AMOE tracking, which
        // only reports for the two terms variants.
        KyobiLinkMovementMethod method = new KyobiLinkMovementMethod(getContext());
        method.setOnKyobiLinkListener(new OnKyobiLinkListener() {
            @Override
            public void onKyobiLink(String link) {
                if (link.equals("kyobi:/amoesite"))
                    trackAmoeSiteLinkClickEvents();
            }

            @Override
            public void onNormalLink(String link) {
                if (link.contains("amoe")) {
                    trackAmoeSiteLinkClickEvents();
                }
            }
        });

        scrollText.setMovementMethod(method);

        // The CMS callback reads contentResourceId and contentDefaultResourceId, so the switch
        // above must have set them before load() is called.
        Cms.with(getContext(), contentKeyName).onLoad(cms -> {
            cms.applyText(scrollText, contentResourceId, contentDefaultResourceId);
        }).load();

        // Half opacity only makes the button look inactive; it still receives clicks, and
        // buttonEnterTC shows an error toast while the box is unchecked.
        buttonEnterTC.setAlpha(.5f);

        buttonEnterTC.setOnSingleButtonClickListener(() -> {
            buttonEnterTC();
        });

        // For "RULES" an event is reported on every scroll callback, not once per screen, so one
        // fling can send many events.
        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (policyType.equals("RULES")){
                    TrackingSystem_.getInstance_(getContext()).reportNewEvent("Rules",
                            "RulesScrollTracking",
                            "App_Rules_RulesScrollTracking");
                }
            }
        });
    }

    /**
     * Each view is optional here: a null title or layout is skipped, so the method works with
     * layouts that lack either view.
     */
    protected void setUI(int titleResourceId, int visibilityLayoutButtonCheckBox) {
        if (textTitle != null) {
            if (getString(titleResourceId) != null)
                textTitle.setText(getString(titleResourceId));
        }

        if (layoutButtonCheckBox != null) {
            layoutButtonCheckBox.setVisibility(visibilityLayoutButtonCheckBox);
        }
    }

    /**
     * The logo is disabled while this screen is resumed and re-enabled in onPause, so the two
     * calls stay paired whenever disableLogo is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (disableLogo) {
            getMainActivity().getAppLogo().setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disableLogo) {
            getMainActivity().getAppLogo().setEnabled(true);
        }
    }

    /**
     * AndroidAnnotations binds this handler by its method name. Only checking the box is reported;
     * unchecking just dims the button back to 0.5 alpha.
     */
    @Click
    protected void checkBoxTC() {
        if (checkBoxTC.isChecked()) {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("TermsandConditionsAcceptance",
                    "CheckBoxclick",
                    "App_TermsandConditionsAcceptance_CheckBoxclick");
            buttonEnterTC.setAlpha(1);
        } else {
            buttonEnterTC.setAlpha(.5f);
        }
    }

    /**
     * Acceptance is stored only when the box is checked and getKyobiApp() is non-null; otherwise
     * nothing is saved. The flag is set before updateUserInCache so the cached user includes it.
     * If isVideoWatched() is false, FragmentNewUserVideo_ opens; otherwise
     * changeHomeScreen.change() runs.
     */
    protected void buttonEnterTC() {
        // An unchecked box stops the flow with a toast, and no acceptance is recorded.
        if (!checkBoxTC.isChecked()) {
            Toast.makeText(getActivity(), R.string.default_policy_error_tc_message, Toast.LENGTH_SHORT).show();
        } else {
            if (getKyobiApp() != null) {
                TrackingSystem_.getInstance_(getContext()).reportNewEvent("TermsandConditionsAcceptance",
                        "SubmitbuttonClick",
                        "App_TermsandConditionsAcceptance_SubmitbuttonClick");
                getKyobiApp().getUserProvider().getActiveUser().setIsTermsConditionAccepted(true);
                getKyobiApp().getUserProvider().updateUserInCache();
                if(!getKyobiApp().getAppService().getAppData().isVideoWatched()) {
                    changeFragment().changeBuilder(new FragmentNewUserVideo_())
                            .setHamburgerButtonActive(false)
                            .setAddFragmentToBackStack(true)
                            .setIsToolbarVisible(false)
                            .change();
                }else{
                    changeHomeScreen.change();
                }
            }

        }
    }

    private void backButton(){
        changeFragment().popBackStack();
    }

    /**
     * Only ACTION_UP of the back key is consumed (returns true), popping the back stack once; the
     * matching ACTION_DOWN and all other keys return false and pass on.
     */
    @Override
    public boolean onKey(View arg0, int keyCode, KeyEvent event) {
        if( (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            backButton();
            switch (policyType){
                case "RULES":
                    break;
                case "TERMS":
                    break;
                case "POLICY":
                    break;
                default:
                    break;
            }
            return true;

        }else{
            return false;
        }
    }

    /**
     * The two checks are exclusive, so a click reports at most one event, and it does so only on
     * the two terms screens; rules and privacy policy report nothing.
     */
    private void trackAmoeSiteLinkClickEvents(){
        if (policyType.equals("TERMS_WITHOUT_BUTTON"))
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("TermsandConditions",
                    "AMOEsitelinkclick",
                    "App_TermsandConditions_AMOEsitelinkclick");
        if (policyType.equals("TERMS"))
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("TermsandConditionsAcceptance",
                "AMOEsitelinkclick",
                "App_TermsandConditionsAcceptance_AMOEsitelinkclick");
    }
}
