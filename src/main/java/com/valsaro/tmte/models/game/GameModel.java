/*
 * Carries the chosen GameType, set by GameDeserializer, and parcels it as the enum's ordinal, with
 * -1 standing for null.
 */
package com.valsaro.tmte.models.game;

import android.os.Parcel;
import android.os.Parcelable;

public class GameModel implements Parcelable {

    GameType gameType;


    public GameModel() {
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is the constant's declaration position, not its reveal number: MATCHING_GAME
        // is written as 4 though its reveal number is 5. The writer and the reader must therefore
        // share the same constant order.
        dest.writeInt(this.gameType == null ? -1 : this.gameType.ordinal());
    }

    protected GameModel(Parcel in) {
        int tmpGameType = in.readInt();
        this.gameType = tmpGameType == -1 ? null : GameType.values()[tmpGameType];
    }

    public static final Creator<GameModel> CREATOR = new Creator<GameModel>() {
        @Override
        public GameModel createFromParcel(Parcel source) {
            return new GameModel(source);
        }

        @Override
        public GameModel[] newArray(int size) {
            return new GameModel[size];
        }
    };
}
