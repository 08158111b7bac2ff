/*
 * Holds lose, enter-to-win and win models, plus a type string, a Spinner and a color, each mapped
 * from JSON by its Gson key. The getters for lose, enterToWin and win fall back to new empty
 * objects, and getType falls back to an empty string. Color and gameSpinner are returned as stored
 * and may be null. All six fields are written to and read from a Parcel in one fixed order.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valsaro.tmte.models.game.spinner.Spinner;

import com.google.gson.annotations.SerializedName;

public class Zones  implements Parcelable {
    @SerializedName("lose")
    private Lose lose;

    @SerializedName("etw")
    private EnterToWin enterToWin;

    @SerializedName("win")
    private Win win;

    @SerializedName("type")
    private String type;

    @SerializedName("spinner")
    private Spinner gameSpinner;

    @SerializedName("color")
    private String color;

    public String getColor() {
        return color;
    }

    public EnterToWin getEnterToWin() {
        return enterToWin != null ? enterToWin : new EnterToWin();
    }

    public Spinner getGameSpinner() {
        return gameSpinner;
    }

    /**
     * Falls back to "brickbreak" when type is null, empty or equal to "fundrop" ignoring case;
     * e.g. "FunDrop" gives "brickbreak" and "spinner" gives "spinner".
     */
    public String getGameTypeForAnalytics() {
        return !TextUtils.isEmpty(type) && !type.equalsIgnoreCase("fundrop") ? type : "brickbreak";
    }

    public Lose getLose() {
        return lose != null ? lose : new Lose();
    }

    /**
     * Null becomes an empty string, so callers can use string methods without a null check.
     */
    public String getType() {
        return type != null ? type : "";
    }

    public Win getWin() {
        return win != null ? win : new Win();
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEnterToWin(EnterToWin enterToWin) {
        this.enterToWin = enterToWin;
    }

    public void setGameSpinner(Spinner gameSpinner) {
        this.gameSpinner = gameSpinner;
    }

    public void setLose(Lose lose) {
        this.lose = lose;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWin(Win win) {
        this.win = win;
    }

    @Override
    public String toString() {
        return "Zones{" +
                "lose=" + lose +
                ", enterToWin=" + enterToWin +
                "', win=" + win +
                "', type='" + type + '\'' +
                ", gameSpinner=" + gameSpinner +
                ", color='" + color + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and parcelables are interleaved here, and the constructor below must read them
        // in exactly this order; e.g. type is the fourth value and color the sixth.
        dest.writeParcelable(this.lose, flags);
        dest.writeParcelable(this.enterToWin, flags);
        dest.writeParcelable(this.win, flags);
        dest.writeString(this.type);
        dest.writeParcelable(this.gameSpinner, flags);
        dest.writeString(this.color);

    }

    /**
     * Reads values back in writeToParcel's order; null strings and null parcelables come back as
     * null.
     */
    protected Zones(Parcel in) {
        this.lose = in.readParcelable(Lose.class.getClassLoader());
        this.enterToWin = in.readParcelable(EnterToWin.class.getClassLoader());
        this.win = in.readParcelable(Win.class.getClassLoader());
        this.type = in.readString();
        this.gameSpinner = in.readParcelable(Spinner.class.getClassLoader());
        this.color = in.readString();
    }

    public Zones() {
    }

    public static final Parcelable.Creator<Zones> CREATOR = new Parcelable.Creator<Zones>() {
        @Override
        public Zones createFromParcel(Parcel source) {
            return new Zones(source);
        }

        @Override
        public Zones[] newArray(int size) {
            return new Zones[size];
        }
    };
}
