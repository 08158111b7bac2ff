/*
 * Holds the outcome of an instant-win play: whether the player won, and the prize metadata.
 * InstantWinDeserializer fills it from JSON, and the Parcelable methods write the winner flag and
 * then the prize, reading them back in that same order.
 */
package com.valsaro.tmte.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.wallet.ItemMetaData;

public class InstantWinModel implements Parcelable {

    private ItemMetaData prize;
    private boolean isWinner;

    public InstantWinModel() {
    }

    public ItemMetaData getPrize() {
        return prize;
    }

    public boolean isWinner() {
        return isWinner;
    }

    public void setPrize(ItemMetaData prize) {
        this.prize = prize;
    }

    public void setWinner(boolean winner) {
        isWinner = winner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isWinner ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.prize, flags);
    }

    protected InstantWinModel(Parcel in) {
        this.isWinner = in.readByte() != 0;
        // readParcelable uses ItemMetaData's class loader to find that class, and a null prize
        // written by writeParcelable reads back as null.
        this.prize = in.readParcelable(ItemMetaData.class.getClassLoader());
    }

    public static final Creator<InstantWinModel> CREATOR = new Creator<InstantWinModel>() {
        @Override
        public InstantWinModel createFromParcel(Parcel source) {
            return new InstantWinModel(source);
        }

        @Override
        public InstantWinModel[] newArray(int size) {
            return new InstantWinModel[size];
        }
    };
}
