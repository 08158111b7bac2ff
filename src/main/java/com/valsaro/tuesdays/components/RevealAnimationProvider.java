/*
 * Picks the reveal game fragment shown for an instant-win result and reports the choice to
 * tracking. The choice is not random: non-winners always get selection 3, and winners get the
 * number read from the CMS content attached to the response. That number then maps to a game
 * fragment built with the same result, paired with a display name.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.fragments.games.BalloonGameFragmentStart_;
import com.valsaro.tuesdays.fragments.games.BrickWallGameFragment_;
import com.valsaro.tuesdays.fragments.games.BurnGameFragment_;
import com.valsaro.tuesdays.fragments.games.MatchCardFragmentStart_;
import com.valsaro.tuesdays.fragments.games.RouletteGameFragment_;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.cms.CmsHelper;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.utils.StringUtils;

public class RevealAnimationProvider {

    protected TrackingSystem trackingSystem;

    public RevealAnimation randomRevealAnimation(InstantWinResultResponse winResponse) {


        // Default for non-winners, which maps to Brick Wall below.
        int selection = 3;

        ContentKeyResponse contentKeyResponse = winResponse.getContentKeyResponse();
        // An exclusive prize counts as a win even when iSWinner() is false.
        boolean isWinner = winResponse.iSWinner() || winResponse.getExclusivePrize() != null;
        if (isWinner) {
            selection = getFromCms(contentKeyResponse);
        }

        // Report which reveal animation is about to start
        trackingSystem.reportNewEvent(
                "RevealAnimation",
                "AnimationStartAction",
                "App_RevealAnimation_GameId_AnimationStartAction",
                "GameId",
                selection + "");
        RevealAnimation revealAnimation;
        // Values 2 to 5 map to their own games, and every other value, such as 1 or 7, falls to
        // the Spinner. The GameId reported above is the raw number, so 7 is tracked as 7 while the
        // Spinner is shown.
        switch (selection) {
            case 2:
                revealAnimation = new RevealAnimation(
                BurnGameFragment_.builder()
                        .instantWinResultResponse(winResponse)
                        .build(),
                        "Burn Paper");
                break;
            case 3:
                revealAnimation = new RevealAnimation(
                    BrickWallGameFragment_.builder()
                            .instantWinResultResponse(winResponse)
                            .build(),
                            "Brick Wall");
                break;
            case 4:
                revealAnimation = new RevealAnimation(
                    BalloonGameFragmentStart_.builder()
                            .instantWinResultResponse(winResponse)
                            .build(),
                            "Balloon");
                break;
            case 5:
                revealAnimation = new RevealAnimation(
                    MatchCardFragmentStart_.builder()
                            .instantWinResultResponse(winResponse)
                            .build(),
                            "Match Card");
                break;
            default:
                revealAnimation = new RevealAnimation(
                    RouletteGameFragment_.builder()
                            .instantWinResultResponse(winResponse)
                            .build(),
                            "Spinner");
        }
        return revealAnimation;
    }

    /**
     * Reads the "selection" content key, strips HTML from it and parses it as an integer, passing
     * 3 as the fallback, the same value non-winners get.
     */
    private int getFromCms(ContentKeyResponse contentKeyResponse) {
        String selection = CmsHelper.getContent(contentKeyResponse, "selection");
        selection = Cms.removeHtmlTags(selection);
        return StringUtils.parseInteger(selection, 3);
    }

    /**
     * Pairs the built game fragment with the readable name of its animation.
     */
    public static class RevealAnimation {

        private FragmentBean fragment;
        private String name;

        public RevealAnimation(FragmentBean fragment, String name) {
            this.fragment = fragment;
            this.name = name;
        }

        public FragmentBean getFragment() {
            return fragment;
        }

        public String getName() {
            return name;
        }
    }
}
