/*
 * Holds one snapshot of promotion timing: the server's current and next promotion dates, their
 * local counterparts, a local elapsed-time reading and the raw status response. None of the four
 * Date getters returns null; an unset date reads as new Date(0), the epoch. isEmpty reports the
 * snapshot unusable until all four dates are set and the next promotion date differs from the
 * epoch.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.prizelogic.model.PromotionStatusResponse;

import java.util.Date;

public class PromotionPeriod {

    private PromotionStatusResponse promotionStatusResponse;
    private Date serverCurrentDate; //The service current date
    private Date nextPromotionDate; //The next promotion date that we have right now
    private Date localCurrentDate;
    private Date localNextPromotionDate;
    /**
     * Primitive long, so it starts at 0; isEmpty does not check it.
     */
    private long localCurrentElapsedTime;

    /**
     * When the field is unset, each call builds a new epoch Date, so two calls give equal but
     * distinct objects. When it is set, the stored Date itself is returned.
     */
    public Date getServerCurrentDate() {
        if(serverCurrentDate == null){
            return new Date(0);
        }else {
            return serverCurrentDate;
        }
    }

    public void setServerCurrentDate(Date currentDate) {
        this.serverCurrentDate = currentDate;
    }

    public Date getServerNextPromotionDate() {
        if(nextPromotionDate == null){
            return new Date(0);
        }else {
            return nextPromotionDate;
        }
    }

    public void setServerNextPromotionDate(Date nextPromotionDate) {
        this.nextPromotionDate = nextPromotionDate;
    }

    public Date getLocalCurrentDate() {
        if(localCurrentDate == null){
            return new Date(0);
        }else {
            return localCurrentDate;
        }
    }

    public void setLocalCurrentDate(Date localCurrentDate) {
        this.localCurrentDate = localCurrentDate;
    }

    public Date getLocalNextPromotionDate() {
        if(localNextPromotionDate == null){
            return new Date(0);
        }else {
            return localNextPromotionDate;
        }
    }

    public void setLocalNextPromotionDate(Date localNextPromotionDate) {
        this.localNextPromotionDate = localNextPromotionDate;
    }

    /**
     * Any of the four dates being null makes the snapshot empty. Otherwise only nextPromotionDate
     * is compared with the epoch. Example: with all four set and the next date equal to new
     * Date(0), this returns true; epoch values in the other three dates still count as set.
     */
    public boolean isEmpty(){
        if(this.nextPromotionDate == null || this.localCurrentDate == null || this.serverCurrentDate == null || this.localNextPromotionDate == null){
            return true;
        }else {
            return nextPromotionDate.equals(new Date(0));
        }
    }

    public void setPromotionStatusResponse(PromotionStatusResponse promotionStatusResponse) {
        this.promotionStatusResponse = promotionStatusResponse;
    }

    public long getLocalCurrentElapsedTime() {
        return localCurrentElapsedTime;
    }

    public void setLocalCurrentElapsedTime(long localCurrentElapsedTime) {
        this.localCurrentElapsedTime = localCurrentElapsedTime;
    }

}
