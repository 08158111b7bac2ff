/*
 * Chooses which screen to open for a wallet offer and opens it through changeFragment. The Context
 * overload first converts a WalletItem into a MyStuffItem. The other overload tests, in order,
 * whether the active user has signed up, whether an affidavit is pending, and whether the offer
 * has a redeem date. Only after those does it look at status, type and redemption method. Items
 * that fit none of the later status checks fall through to the locked reward screen.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;
import android.text.TextUtils;

import com.valsaro.tuesdays.fragments.FragmentPrizeAffidavitNotifyRedeem_;
import com.valsaro.tuesdays.fragments.FragmentPrizeRedeem_;
import com.valsaro.tuesdays.fragments.FragmentPrizeRedemptionPending_;
import com.valsaro.tuesdays.fragments.FragmentRewardLocked;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentOfferEvergreenDetails;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo.FragmentOfferDetailsShowAndGo;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo.FragmentOfferShowAndGoCountdown_;
import com.valsaro.tuesdays.fragments.mystuff.redeem.FragmentRewardRedeemed_;
import com.valsaro.tuesdays.prizelogic.model.RedemptionMethodEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;

import java.util.Arrays;

public class OfferPresenter {

    protected ChangeFragment changeFragment;
    protected KyobiApp kyobiApp;

    public void showOffer(Context context, WalletItem offerItem) {
        MyStuffItem myStuffItem = MyStuffItem.convert(context, offerItem);
        showOffer(myStuffItem);
    }

    public void showOffer(MyStuffItem offerItem) {

        // A user who has not signed up sees the locked screen for every offer, whatever its state.
        boolean isUserSignedUp = kyobiApp.getUserProvider().getActiveUser().isUserSignedUp();
        if (!isUserSignedUp) {
            changeFragment
                    .change(FragmentRewardLocked.getInstance(offerItem), true, true);
        } else if (offerItem.getIsAffidavitPending()) {
            changeFragment.changeBuilder(new FragmentPrizeRedemptionPending_())
                    .setHamburgerButtonActive(true)
                    .setIsToolbarVisible(true)
                    .setAddFragmentToBackStack(true)
                    .change();
        } else {

            // Tested before the status, so any offer with a non-empty redeem date stays in this
            // branch and never reaches the status checks below; null and empty count alike here.
            if (!TextUtils.isEmpty(offerItem.getRedeemOn())) {

                if (Arrays.asList(StatusEnumResponse.EXPIRED, StatusEnumResponse.GIFTED).contains(offerItem.getStatus())) {
                    changeFragment
                            .change(FragmentRewardLocked.getInstance(offerItem), true, true);
                } else {
                    // Show-and-go offers reopen the countdown screen with showRedeemedOffer set;
                    // every other redemption method shows the redeemed screen with the offer's
                    // code.
                    if (offerItem.getRedemptionMethod() == RedemptionMethodEnumResponse.SHOW_AND_GO) {
                        changeFragment
                                .change(FragmentOfferShowAndGoCountdown_.builder()
                                        .offer(offerItem)
                                        .showRedeemedOffer(true)
                                        .build(), true, true);
                    } else {
                        changeFragment
                                .change(FragmentRewardRedeemed_.builder()
                                        .offer(offerItem)
                                        .redemptionCode(offerItem.getCode())
                                        .build(), true, true, true);
                    }
                }

            } else if (offerItem.getStatus() == StatusEnumResponse.GETIT ||
                    offerItem.getStatus() == StatusEnumResponse.PENDING ||
                    (offerItem.getStatus() == StatusEnumResponse.DELETED &&
                            !((offerItem.getType() == TypeEnumResponse.PRIZE || offerItem.getType() == TypeEnumResponse.IW) &&
                                    !TextUtils.isEmpty(offerItem.getAffidavitAcceptedOn())))) {

                // Reached for GETIT or PENDING, and for DELETED unless the item is a PRIZE or IW
                // with an accepted affidavit. For example, a DELETED PRIZE with
                // affidavitAcceptedOn set skips this branch and opens the affidavit notice below.
                // PRIZE and IW types go straight to the prize redeem screen.
                if (offerItem.getType() == TypeEnumResponse.PRIZE || offerItem.getType() == TypeEnumResponse.IW) {

                    changeFragment.change(FragmentPrizeRedeem_.builder()
                            .offer(offerItem)
                            .build(), true, true, true);

                } else {

                    // Other types pick a details screen by redemption method; a null or unlisted
                    // method falls to the locked screen.
                    if (offerItem.getRedemptionMethod() == RedemptionMethodEnumResponse.PHYSICAL ||
                        offerItem.getRedemptionMethod() == RedemptionMethodEnumResponse.DIGITAL ||
                        offerItem.getRedemptionMethod() == RedemptionMethodEnumResponse.EXTERNAL) {

                        changeFragment
                                .change(FragmentOfferEvergreenDetails.getInstance(offerItem), true, true, true);

                    } else if (offerItem.getRedemptionMethod() == RedemptionMethodEnumResponse.SHOW_AND_GO) {


                        changeFragment
                                .change(FragmentOfferDetailsShowAndGo.getInstance(offerItem), true, true, true);


                    } else {

                        changeFragment
                                .change(FragmentRewardLocked.getInstance(offerItem), true, true);
                    }
                }

            } else if ((offerItem.getType() == TypeEnumResponse.PRIZE || offerItem.getType() == TypeEnumResponse.IW) &&
                    (offerItem.getStatus() == StatusEnumResponse.REDEEMED || offerItem.getStatus() == StatusEnumResponse.DELETED) &&
                    !TextUtils.isEmpty(offerItem.getAffidavitAcceptedOn())) {

                // Here the type is PRIZE or IW, the status is REDEEMED or DELETED, and an
                // affidavit acceptance date is set.
                changeFragment.change(FragmentPrizeAffidavitNotifyRedeem_.builder()
                        .offer(offerItem)
                        .build(), true, true, true);
            } else {

                // Anything left lands here, such as EXPIRED or GIFTED without a redeem date, a
                // REDEEMED item that is neither PRIZE nor IW, or a null status.
                changeFragment.change(FragmentRewardLocked.getInstance(offerItem), true, true);
            }
        }
    }
}
