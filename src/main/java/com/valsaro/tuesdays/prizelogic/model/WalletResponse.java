/*
 * Top-level wallet payload that Gson parses into six lists of WalletItem under the keys Prizes,
 * Available, Redeemed, Archived, Expired and Gifted. Every list starts null and stays null when
 * its key is missing, so callers must null-check each getter. A present but empty JSON array gives
 * an empty list instead. The getters return the stored lists themselves, so changes made through
 * them change this response.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalletResponse {


    @SerializedName("Prizes")
    private ArrayList<WalletItem> prizes = null;

    @SerializedName("Available")
    private ArrayList<WalletItem> available = null;

    @SerializedName("Redeemed")
    private ArrayList<WalletItem> redeemed = null;

    @SerializedName("Archived")
    private ArrayList<WalletItem> archived = null;

    @SerializedName("Expired")
    private ArrayList<WalletItem> expired = null;


    @SerializedName("Gifted")
    private ArrayList<WalletItem> gifted = null;

    public WalletResponse(){
    }

    public ArrayList<WalletItem> getPrizes() {
        return prizes;
    }
    public ArrayList<WalletItem> getAvailable() {
        return available;
    }
    public ArrayList<WalletItem> getRedeemed() {
        return redeemed;
    }
    public ArrayList<WalletItem> getArchived() {
        return archived;
    }
    public ArrayList<WalletItem> getExpired() {
        return expired;
    }
    public ArrayList<WalletItem> getGifted() {
        return gifted;
    }


}
