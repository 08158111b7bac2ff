/*
 * Shows the card for an exclusive prize on the non-winner screen of an instant-win result,
 * sometimes after a three-second flip image. onCreateView inflates the layout and initView finds
 * the views, then fills the card from the CMS maps passed as fragment arguments, or loads the CMS
 * entry by the prize's content key when either map is missing. The save button, the clickable link
 * text and the back key all replace this screen with the drawer built with expandOnStart. onResume
 * takes focus so that onKey receives the back key, and onStop shows the toolbar again after
 * initView hid it.
 */
package com.valsaro.tuesdays.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.CardView;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.components.mystuff.MyStuffUtils;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.models.WalletResult;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import java.util.HashMap;

import retrofit.client.Response;

@EFragment
public class FragmentExclusiveNonWinner extends FragmentBean implements View.OnKeyListener {

    /**
     * initView calls getExclusivePrize() on this without a null check, so it must hold an
     * exclusive prize before the view is created.
     */
    @FragmentArg
    protected InstantWinResultResponse instantWinResultResponse;

    /**
     * The flip image plays only when this is true and isExclusiveNonWinnerPageVisible is false.
     */
    @FragmentArg
    protected boolean afterMatchCard;

    /**
     * showExclusiveNonWinnerPage sets this to true, and initView then skips the flip step.
     */
    @FragmentArg
    protected boolean isExclusiveNonWinnerPageVisible;

    /**
     * Holds CMS text such as the card title, content, legal text and the flip scale; if this or
     * cmsBitmaps is null, the card text is loaded from the CMS instead.
     */
    @FragmentArg
    protected HashMap<String, String> cmsTxt;

    /**
     * setBitmap uses this when cmsBitmaps has no bitmap for a key, and loads the path through
     * Picasso's offline cache.
     */
    @FragmentArg
    protected HashMap<String, String> cmsImagePaths;

    @FragmentArg
    protected HashMap<String, Bitmap> cmsBitmaps;

    /**
     * getFromCache logs to this when it is set, and otherwise to Log.e.
     */
    protected KLogger logger;

    /**
     * Set in onAttach and used by Picasso and by the CMS load callback to read strings.
     */
    private Context context;

    private View rootView;

    private ImageView ivMatchingExclusiveFlip;
    private RelativeLayout rlMatchingExclusiveFlipDisclaimer;

    private KyobiButton saveButton;

    private CardView cardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TrackingSystem_.getInstance_(getContext()).setScreen("Non-WinnerPage");
        // Not attached to container because the inflated view is returned to the framework, which
        // attaches it.
        rootView = inflater.inflate(2130968633, container, false);

        // initView finds every child view from rootView, so rootView must be assigned first.
        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.getAppLogo().setVisibility(View.GONE);
        }


        // This local shadows the field and takes the view the fragment holds now.
        View rootView = getView();
        if (null != rootView) {
            // The view must be focusable in touch mode and hold focus, or its key listener gets no
            // back-key events.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void initView() {

        ivMatchingExclusiveFlip = (ImageView) rootView.findViewById(R.id.iv_matching_exclusive_flip);
        rlMatchingExclusiveFlipDisclaimer = (RelativeLayout) rootView.findViewById(R.id.rl_matching_exclusive_flip_disclaimer);
        saveButton = (KyobiButton) rootView.findViewById(R.id.fragment_partner_prize_reveal_button);
        cardView = (CardView) rootView.findViewById(R.id.fragment_partner_prize_reveal_card_view);

        // show the exclusive flip image first, then the prize card after a delay
        if (afterMatchCard && !isExclusiveNonWinnerPageVisible) {
            ivMatchingExclusiveFlip.setVisibility(View.VISIBLE);
            rlMatchingExclusiveFlipDisclaimer.setVisibility(View.GONE);
            // If this bitmap is missing, the flip view keeps its layout image and the CMS scale is
            // not applied.
            Bitmap tempIvGift = cmsBitmaps.get("IMG_MATCHCARD_WON_FROM_SLICING");
            // scale of the flip image as configured in the CMS
            float ivWonLogoScale = 1;
            String ivWonLogoScaleStr = cmsTxt.get("IMG_MATCHCARD_WON_SCALE");
            if (ivWonLogoScaleStr != null) {
                ivWonLogoScale = Float.parseFloat(cmsTxt.get("IMG_MATCHCARD_WON_SCALE"));
            }

            if (tempIvGift != null) {
                ivMatchingExclusiveFlip.setImageBitmap(tempIvGift);
                ivMatchingExclusiveFlip.setScaleX(ivWonLogoScale);
                ivMatchingExclusiveFlip.setScaleY(ivWonLogoScale);
            }

            // A Handler made with no arguments posts to the looper of the thread that creates it,
            // here the main thread, so the card is shown on the UI thread after 3000 ms.
            Handler h = new Handler();
            h.postDelayed(() -> {
                showExclusiveNonWinnerPage();
            }, 3000L);
        } else {
            // In every other case the card and button appear at once, with no flip image.
            showExclusiveNonWinnerPage();
        }


        // The more-info tracking event reads this key back from the card.
        cardView.setCardViewContentKey(instantWinResultResponse.getExclusivePrize().getContentKey());
        String textPart = getString(2131361991);
        String pageLink = getString(2131361992);
        TextViewClickableSpan TextViewOnClick = new TextViewClickableSpan();
        String finalText = textPart + pageLink;
        SpannableString spannable = new SpannableString(finalText);
        // The link span covers only pageLink: with a textPart of 10 characters and a pageLink of
        // 5, both spans cover [10, 15).
        int textSpanStart = textPart.length();
        int textSpanEnd = textPart.length() + pageLink.length();
        spannable.setSpan(TextViewOnClick, textSpanStart, textSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getRes().getColor(2131755116)), textSpanStart, textSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This label plus a space is the date text unless the prize has an expiry, which replaces
        // it with the formatted date.
        String date = getString(2131362065) + " ";
        if (instantWinResultResponse.getExclusivePrize().getExpiresOn() != null) {
            date = MyStuffUtils.getDateToString(getKyobiApp().getContext(), instantWinResultResponse.getExclusivePrize().getExpiresOn(), 2131362238);
        }

        // Hidden while this screen is up; onStop makes it visible again.
        setIsToolbarVisible(false);

        // Both maps must be present to use the data passed in; each image tries a bitmap first and
        // then a cached path.
        if (cmsBitmaps != null && cmsTxt != null) {
            cardView.setReverseContent(cmsTxt.get("TXT_PRIZE_CARD_CONTENT"));
            cardView.setTitle(cmsTxt.get("TXT_PRIZE_CARD_TITLE"));
            setBitmap(cardView.getImPartnerImage(), "IMG_PRIZE_PARTNER", 2130837786);
            setBitmap(cardView.getImage(), "IMG_PRIZE_CARD", 2130837786);
            cardView.setLegal(cmsTxt.get("TXT_PRIZE_LEGAL"));
        } else {
            // Loads the CMS entry asynchronously, so the title, description and legal text appear
            // on the card only when the callback runs; they are set after HTML tags are removed.
            Cms.with(getContext(), instantWinResultResponse.getExclusivePrize().getContentKey()).onLoad(result -> {

                String description = result.getText(getString(2131362333), "");
                String title = result.getTextWithoutHtmlTags(context.getString(2131362341), "");
                title = Cms.removeHtmlTags(title);
                cardView.setTitle(title);
                cardView.setReverseContent(description);

                String legal = result.getTextWithoutHtmlTags(getString(2131362336), "");
                legal = Cms.removeHtmlTags(legal);
                cardView.setLegal(legal);

            }).load();

            // When the maps are missing, both images are loaded from the CMS by the prize's
            // content key.
            cardView.setImPartnerImage(instantWinResultResponse.getExclusivePrize().getContentKey(),
                    2131362337, 2130837587);

            cardView.setImageUrl(instantWinResultResponse.getExclusivePrize().getContentKey(),
                    2131362335);

        }

        cardView.setContextText(spannable);
        cardView.setExpiredDate(date);
        cardView.setReverseExpirationDate(date);
        // setCardContent is called after every text and date setter above.
        cardView.setCardContent();
        cardView.setMoreInfoListener(() -> {
            // Reports the key stored on the card at the start of initView.
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("Non-WinnerPage", "MoreInfoClick", "App_Non-WinnerPage_OfferId_MoreInfoClick", "OfferId", cardView.getCardViewContentKey());
        });

        saveButton.setOnSingleButtonClickListener(() -> {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("Non-WinnerPage", "GoToMyStuffLinkClick", "App_Non-WinnerPage_OfferId_GoToMyStuffLinkClick", "OfferId", instantWinResultResponse.getExclusivePrize().getContentKey());
            // The wallet result is not used: openMyStuff runs on success and on failure alike, so
            // the navigation does not depend on this call.
            getPrizeService().getWalletAsync(new ServiceCallback<WalletResult>() {
                @Override
                public void success(WalletResult walletResult, Response response) {
                    openMyStuff();
                }

                @Override
                public void failure(ServiceError error) {
                    openMyStuff();
                }
            });
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        setIsToolbarVisible(true);
        // Reverses the hidden toolbar set in initView when the screen stops.
        getMainActivity().getToolbar().setVisibility(View.VISIBLE);
    }

    private void showExclusiveNonWinnerPage() {
        // Called directly or from the delayed runnable; it hides the flip image and disclaimer and
        // shows the card and save button.
        isExclusiveNonWinnerPageVisible = true;
        ivMatchingExclusiveFlip.setVisibility(View.GONE);
        rlMatchingExclusiveFlipDisclaimer.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on the link part of the card text reports a tracking event and then opens the same
     * drawer as openMyStuff.
     */
    private class TextViewClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("Non-WinnerPage", "MyStuffLinkClick", "App_Non-WinnerPage_OfferId_MyStuffLinkClick", "OfferId", instantWinResultResponse.getExclusivePrize().getContentKey() );
            changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);
        }
    }

    /**
     * Shared by the save button and back press: replaces this screen with the drawer opened in its
     * expanded state.
     */
    protected void openMyStuff() {
        changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);
    }

    /**
     * Tries the image sources in order: a bitmap from cmsBitmaps, then a path from cmsImagePaths,
     * then a null path so that Picasso shows only the placeholder.
     */
    private void setBitmap(ImageView target, String keySource, int placeholder) {

        if (null != cmsBitmaps && cmsBitmaps.containsKey(keySource)) {
            target.setImageBitmap(cmsBitmaps.get(keySource));
        } else if (null != cmsImagePaths && cmsImagePaths.containsKey(keySource)) {
            getFromCache(cmsImagePaths.get(keySource), target, placeholder);
        } else {
            getFromCache(null, target, placeholder);
        }
    }



    /**
     * NetworkPolicy.OFFLINE makes Picasso read only from its cache and never from the network; any
     * exception raised while building the request is logged and not thrown.
     */
    public void getFromCache(String key, ImageView target, int placeholder) {
        try {
            Picasso.with(context).
                    load(key)
                    .placeholder(placeholder)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(target);
        } catch (Exception e) {
            if (logger != null) {
                logger.failure(() -> String.valueOf(e));
            } else {
                Log.e("FragmentExclusiveNonWinner", String.valueOf(e));
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean eventHandled = false;
        // Only the key-up of BACK is handled, so one press is not handled twice through its down
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // If clickTwoButtons is null or checkClickingTime() returns false, this returns false
            // and the event goes on to default handling.
            if (null != clickTwoButtons && clickTwoButtons.checkClickingTime()) {
                onBackPress(false);
                eventHandled = true;
            }
        }
        return eventHandled;
    }

    @Override
    public void onBackPress(boolean resetData) {
        // resetData is ignored; a back press always opens the My Stuff drawer.
        openMyStuff();
    }
}
