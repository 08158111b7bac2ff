/*
 * Shows the off-day countdown screen: styled countdown and teaser texts, a next-week area that
 * opens the prize gallery on a tap or a left swipe, and tap targets that pass loaded CMS content
 * and its selection number to the parent countdown fragment. Each time the fragment starts, it
 * asks the promotion service whether today is the on day and, if so, tells the home screen to
 * switch. After views are bound, it starts a CMS tile load unless content is already set, and sets
 * up the views without waiting for that load. The content and selection are stored only when a
 * load parses successfully, and the back key clears the back-stack lists and finishes the
 * activity's affinity group.
 */
package com.valsaro.tuesdays.fragments.offday;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.OnSwipeTouchListener;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.fragments.FragmentPrizeLoot_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.client.Response;

@EFragment(R.layout.fragment_offday_countdown)
public class FragmentOffDayCountDownPage extends FragmentOffDayBaseSubpage {

    @ViewById
    protected LinearLayout nextWeekLayout;
    @ViewById
    protected RelativeLayout noPrizeLayout;
    @ViewById
    protected TextView countdown_big_text;
    @ViewById
    protected TextView thisWillKeepYouBusyTextView;

    /**
     * Set to true when a load returns no zones or a selection that does not parse as a digit.
     */
    private boolean hadErrorLoadingFromCMS;
    /**
     * Single-digit selection parsed from the CMS zone. It stays 0 until a load succeeds and is
     * passed with the content to showOffDayContent.
     */
    private int offdaySelection;

    @ViewById
    protected LinearLayout thisWillKeepYouBusyLayout;

    @Override
    public void onStart() {
        super.onStart();
        // The check runs on every start, so coming back to this page re-checks the day rather than
        // reusing an earlier answer.
        switchIfOnDay();
    }

    private void switchIfOnDay() {
        // A success result goes to changeIfIsOnDay, and a failure goes to the shared service error
        // handling.
        kyobiApp.getPromotionService().isOnDay(new ServiceCallback<Boolean>() {
            @Override
            public void success(Boolean onDay, Response response) {
                changeIfIsOnDay(onDay);
            }

            @Override
            public void failure(ServiceError error) {
                onServiceError(error);
            }
        });
    }

    @AfterViews
    protected void init() {
        // Content that is already present is reused, so a new load only starts while cms is still
        // null.
        if (cms == null) {
            fetchOffDayContent();
        }
        // The views are prepared right away, independent of the asynchronous CMS load.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view has to be focusable and focused to receive key events through the
        // OnKeyListener set below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Releasing the back key closes the app instead of navigating back.
        view.setOnKeyListener((v1, keyCode, event) -> {
            boolean handled = false;

            // Only the release is acted on. The down event returns false and passes on, so each
            // back press triggers this once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // When the fragment is detached, nothing is closed but the event is still reported
                // as handled.
                if (getActivity() != null) {
                    changeFragment().clearBackStackLists();
                    getActivity().finishAffinity();
                }

                handled = true;
            }

            return handled;
        });

        view.setOnTouchListener(new PrizeGallerySwipeTouchListener());

    }

    private void initViews() {
        showWhatsComingNextWeekLayout();
        prepareBigText();
        prepareThisWillKeepYouBusyText();
        // The tracking screen name depends on whether the next-week layout is currently shown, as
        // reported by arePartnerPrizesAvailable.
        if (arePartnerPrizesAvailable()) {
            TrackingSystem_.getInstance_(getActivity()).setScreen("OffDayCountDown");
        } else {
            TrackingSystem_.getInstance_(getActivity()).setScreen("OffDayCountDown_NoPartner");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    private void changeIfIsOnDay(boolean isOnDay) {
        // A false result leaves the page as it is.
        if (isOnDay) changeHomeScreen().changeDayOnHomeScreen();

    }

    /**
     * With no id given, the click binding uses the view whose id matches the method name. The same
     * applies to the three handlers below.
     */
    @Click
    public void fragment_offday_countdown_check_out_whats_coming_next_week_layout() {
        showPrizeGallery();
    }

    @Click
    public void fragment_offday_countdown_this_will_keep_you_busy_layout() {
        // Each of the three content taps reports its own tracking event, and all of them then take
        // the same path through handleOffDayContent.
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OffDayCountDown", "OffDayContentPlayClick", "App_OffDayCountDown_OffDayContentPlayClick");
        handleOffDayContent();
    }

    @Click
    public void fragment_offday_countdown_with_some_stuff_to_keep_you_busy_layout() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OffDayCountDown_NoPartner", "OffDayContentPlayClick", "App_OffDayCountDown_NoPartner_OffDayContentPlayClick");
        handleOffDayContent();
    }

    @Click
    public void fragment_offday_countdown_this_will_keep_you_busy_textview() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OffDayCountDown", "TeaserClick", "App_OffDayCountDown_TeaserClick");
        handleOffDayContent();
    }


    @UiThread
    public void showPrizeGallery() {
        changeFragment().change(new FragmentPrizeLoot_(), false, true);
    }

    @UiThread
    public void showWhatsComingNextWeekLayout() {
        noPrizeLayout.setVisibility(View.GONE);
        nextWeekLayout.setVisibility(View.VISIBLE);
    }

    private void prepareBigText() {
        String text = getString(R.string.countdown_big_text);
        SpannableString spannableString = new SpannableString(text);
        // Characters 0–16 get the large size and white, and 18 to the end get the small size and
        // accent color, while index 17 is left unstyled. The string must be at least 18 characters
        // long or setSpan throws.
        spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.countdown_big_text_size)), 0, 17, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 17, 0);
        spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.countdown_small_text_size)), 18, text.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tmobile_magenta)), 18, text.length(), 0);
        countdown_big_text.setText(spannableString);
    }

    private void prepareThisWillKeepYouBusyText() {
        String text = getString(R.string.keep_busy_text);
        SpannableString spannableString = new SpannableString(text);
        // Characters 0–19 get the size span, and 21 to the end are colored and underlined, while
        // index 20 is left unstyled. The text needs at least 21 characters.
        spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.keep_busy_text_size)), 0, 20, 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tmobile_magenta)), 21, text.length(), 0);
        spannableString.setSpan(new UnderlineSpan(), 21, text.length(), 0);
        thisWillKeepYouBusyTextView.setText(spannableString);
    }

    public boolean arePartnerPrizesAvailable() {
        // isShown is true only when the layout and all its ancestors are visible and attached to a
        // window, not just when its own visibility is VISIBLE.
        return nextWeekLayout.isShown();
    }

    private void handleOffDayContent() {
        // Taps before a successful load, or without a parent countdown fragment, do nothing.
        if (cms != null && fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.showOffDayContent(offdaySelection, cms);
        }
    }

    /**
     * The selection zone's HTML is reduced to plain text, spaces are removed, and only the first
     * character is parsed as a number. For example, " 3" becomes 3 and "12" becomes 1, so only
     * single-digit selections are possible. Empty or non-digit text is treated as a loading
     * error.
     */
    private void fetchOffDayContent() {
        Cms.with(getContext(), getResources().getString(R.string.offday_tile))
                .onError(error -> getMainActivity().showErrorDialog((ServiceError) error))
                .onLoad(result -> {
                    // This local shadows the field and is copied into it only at the end of a
                    // successful parse.
                    Cms cms = (Cms) result;
                    // Ignore cms loading results if we are no longer displaying this page.
                    if (isDisplaying() == false) return;

                    // No zones were returned: flag the error and show an error dialog
                    if (cms.getResponse().getZones().length <= 0) {
                        hadErrorLoadingFromCMS = true;
                        if (isDisplaying()) {
                            getMainActivity().showErrorDialog(getString(R.string.error_popup_message));
                        }
                        return;
                    }

                    Spanned selection = Html.fromHtml(cms.getResponse().getZone(getResources().getString(R.string.offday_zone_key)).getContents());
                    String selectionString = selection.toString().replace(" ", "");
                    if (selectionString.length() > 1) {
                        selectionString = selectionString.substring(0, 1);
                    }
                    int selectionInt;
                    try {
                        selectionInt = Integer.parseInt(selectionString);
                    } catch (NumberFormatException e) {
                        hadErrorLoadingFromCMS = true;
                        getMainActivity().showErrorDialog(getString(R.string.error_popup_message));
                        return;
                    }

                    // Content and selection are stored together only after parsing succeeds, so
                    // handleOffDayContent never gets content without a valid selection.
                    this.cms = cms;
                    offdaySelection = selectionInt;
                })
                .load();
    }


    public class PrizeGallerySwipeTouchListener extends OnSwipeTouchListener {
        public PrizeGallerySwipeTouchListener() {
        }

        @Override
        public boolean onSwipeLeft() {
            showPrizeGallery();
            // Returning true consumes the swipe gesture.
            return true;
        }
    }
}
