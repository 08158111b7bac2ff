/*
 * Tracks whether the active user has played in the current promotion period by storing, and later
 * comparing, the cached period's next promotion time on the user. Both play checks depend on a
 * cached PromotionPeriod; without one, nothing is stored and the user counts as not played.
 */
package com.valsaro.tuesdays.services.net.helpers;

import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.PromotionService;

public class UserHelper {

    protected PromotionService promotionService;
    protected UserProvider userProvider;

    /**
     * Held in memory only, reset to false by init and set to true by setWasSliderFirstOpened.
     */
    private boolean wasSliderFirstOpened;

    public void init() {
        wasSliderFirstOpened = false;
    }

    public void setUserAlreadyPlayed() {
        PromotionPeriod promotionPeriod = promotionService.getCachedPromotionPeriod();
        if(promotionPeriod != null){
            userProvider.getActiveUser().setLastPlayedPromotionDate(promotionPeriod.getServerNextPromotionDate().getTime());
            userProvider.updateUserInCache();
        }
    }

    public boolean isUserAlreadyPlayed() {
        if ( promotionService.getCachedPromotionPeriod() == null){
        	return false;
        }
    	else{
        	return userProvider.getActiveUser().isAlreadyPlayed(promotionService.getCachedPromotionPeriod().getServerNextPromotionDate().getTime());
    	}
    }

    public boolean wasSliderFirstOpened() {
        return wasSliderFirstOpened;
    }

    public void setWasSliderFirstOpened() {
        wasSliderFirstOpened = true;
    }

}
