package com.valsaro.tmte.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import e.a.d.j_2;
import e.a.d.k_2;
import e.a.d.l_2;

import java.lang.reflect.Type;

public class GameDeserializer implements k_2<GameModel>, Parcelable {

    /**
     * content -> zones -> selection -> contents
     */
    private static final String CONTENT = "content";
    private static final String ZONES = "zones";
    private static final String SELECTION = "selection";

    @Override
    public GameModel deserialize(final l_2 json, final Type typeOfT, final j_2 context) {
        GameModel gameModel = new GameModel();

        // The value under content, zones, selection, "contents" becomes a reveal number. Any
        // number without a case in GameType.getGameType yields NONE.
        gameModel.setGameType(GameType.getGameType(Integer.valueOf(
                json.g().I(CONTENT).I(ZONES).I(SELECTION)
                        .F("contents").n())));

        return gameModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This class holds no state, so nothing is written here and the Parcel constructor reads
     * nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public GameDeserializer() {
    }

    protected GameDeserializer(Parcel in) {
    }

    public static final Parcelable.Creator<GameDeserializer> CREATOR = new Parcelable.Creator<GameDeserializer>() {
        public GameDeserializer createFromParcel(Parcel source) {
            return new GameDeserializer(source);
        }

        public GameDeserializer[] newArray(int size) {
            return new GameDeserializer[size];
        }
    };
}
