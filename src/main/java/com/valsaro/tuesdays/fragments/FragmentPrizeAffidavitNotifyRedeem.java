/*
 * Shows a prize redemption card for an offer passed in the arguments, with CMS text keyed by the
 * offer's content key. The CMS callback picks a pin-number zone, or else a mobile-number zone, as
 * the redemption target and relabels the single button with its heading. It also fills the card
 * description with the offer code substituted for %%tokens%%. Pressing the button then dials the
 * target if it is numeric or opens it as a URI; until the CMS load finishes, the press does
 * nothing beyond tracking.
 */
package com.valsaro.tuesdays.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentBaseOfferDetails;
import com.valsaro.tuesdays.prizelogic.model.CmsContentEnumType;
import com.valsaro.tuesdays.prizelogic.model.ZoneResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;
import com.valsaro.tuesdays.utils.StringUtils;

import org.androidannotations.annotations.EFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@EFragment
public class FragmentPrizeAffidavitNotifyRedeem extends FragmentBaseOfferDetails {
    /**
     * Stays null until the CMS callback finds a pin or mobile zone; redeemButtonClicked treats
     * null as "nothing to do".
     */
    protected String redemptionContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup cnt, Bundle bnd) {
        super.onCreateView(inflater, cnt, bnd);

        // The layout is inflated after the parent's onCreateView, and this fragment's layout
        // replaces the parent's rootView.
        rootView = inflater.inflate(R.layout.fragment_prize_notify_redeem, cnt, false);

        setIsBackButtonVisible(true);

        init();
        onCreate();

        return rootView;
    }

    protected void initView() {
        if (getArguments() != null) {
            // The offer is read directly from the arguments; setCardView and offer.getContentKey()
            // below depend on it being present.
            offer = (MyStuffItem) getArguments().getSerializable("offer");
        }

        setSingleButtonContent(R.string.lbl_call_now, R.string.lbl_print_instructions);
        setCardView(offer);

        setRedeemDescriptionAndNumber(offer.getContentKey(), getResources().getString(R.string.json_key_notify_redemption_info));
    }

    @Override
    public void leftButtonClicked() {

    }

    @Override
    public void rightButtonClicked() {

    }

    @Override
    public void redeemButtonClicked() {
        if (getContext() != null) {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeRedemptionAffidavit",
                    "CallNowClick",
                    "App_PrizeRedemptionAffidavit_PrizeId_CallNowClick",
                    "PrizeId",
                    getItemContentKey());
        }
        // This covers a press before the CMS load ends, or a load with neither zone; only the
        // tracking event is sent.
        if (redemptionContent == null) {
            return;
        }
        // A numeric value is offered as a call through the activity's dialog; anything else is
        // treated as a URI, such as a web link, and opened with ACTION_VIEW.
        if (StringUtils.isNumber(redemptionContent)) {
            getMainActivity().showCallDialog(redemptionContent, redemptionContent);
        }else{
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(redemptionContent)));
            } catch (ActivityNotFoundException e) {
                // No app can open this content.
            }
        }
    }

    @Override
    public void moreInfoClicked() {

    }

    @Override
    public void onCreate() {
        initView();
    }

    /**
     * Always returns false, so no key event is consumed here and back handling is left to other
     * listeners.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    public void setRedeemDescriptionAndNumber(String contentKey, String zoneKey) {
        Cms.with(getContext(), contentKey).onLoad(cms -> {
            // The callback can arrive after the fragment is hidden or detached; the visibility
            // check skips all view and string work then.
            if (this.isVisible()) {
                ZoneResponse zoneResponse;
                zoneResponse = cms.getResponse().getZone(getString(R.string.json_key_pin_number));
                if (zoneResponse == null)
                    zoneResponse = cms.getResponse().getZone(getString(R.string.json_key_mobile_number));
                if (zoneResponse != null) {
                    // Markdown content is stripped of HTML tags and new-line markers so that the
                    // value can be tested as a number or parsed as a URI.
                    if (zoneResponse.getType() == CmsContentEnumType.MARKDOWN) {
                        redemptionContent = Cms.removeHtmlTags(zoneResponse.getContents());
                        redemptionContent = Cms.removeNewLineMarker(redemptionContent);
                    } else {
                        redemptionContent = zoneResponse.getContents();
                    }
                    setSingleButtonContent(zoneResponse.getHeading());
                }
                // This zone is looked up by the fixed resource key, not by the zoneKey parameter.
                zoneResponse = cms.getResponse().getZone(getString(R.string.json_key_notify_redemption_info));
                if (zoneResponse != null) {
                    int start, end;
                    String destString = zoneResponse.getContents();
                    // Replace every %%placeholder%% token with the offer code
                    Pattern p = Pattern.compile("[%][%]\\w+[%][%]");
                    Matcher m = p.matcher(destString);

                    // Matches are found in the original contents, and each token found is replaced
                    // everywhere in destString. For example, "Use %%code%% today" with offer code
                    // "AB12" becomes "Use AB12 today".
                    while (m.find()) {
                        start = m.start();
                        end = m.end();
                        String subContentRegex = zoneResponse.getContents().substring(start, end);
                        destString = destString.replaceAll(subContentRegex, offer.getCode());
                    }
                    if (zoneResponse.getType() == CmsContentEnumType.MARKDOWN) {
                        cardView.setRedeemDescriptionAndNumber(Cms.validateHtmlText(destString));
                    } else {
                        cardView.setRedeemDescriptionAndNumber(destString);
                    }
                }
            }
        }).load();
    }
}
