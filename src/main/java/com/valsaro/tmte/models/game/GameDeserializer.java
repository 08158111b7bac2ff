/*
 * Turns a JSON game payload into a GameModel by walking the nested objects content, zones and
 * selection, then parsing the string in selection's "contents" as an integer reveal number.
 * GameType.getGameType maps that number to a game, and unknown numbers become NONE. The class
 * holds no state, so its Parcelable methods write and read nothing.
 */
package com.valsaro.tmte.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class GameDeserializer implements JsonDeserializer<GameModel>, Parcelable {

    /**
     * content -> zones -> selection -> contents
     */
    private static final String CONTENT = "content";
    private static final String ZONES = "zones";
    private static final String SELECTION = "selection";

    @Override
    public GameModel deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        GameModel gameModel = new GameModel();

        // For example, "3" becomes 3 and then BRICK_BREAK, while "9" becomes NONE. A non-numeric
        // string makes Integer.valueOf throw NumberFormatException, and a missing nested object
        // causes a NullPointerException.
        gameModel.setGameType(GameType.getGameType(Integer.valueOf(
                json.getAsJsonObject().getAsJsonObject(CONTENT).getAsJsonObject(ZONES).getAsJsonObject(SELECTION)
                        .get("contents").getAsString())));

        return gameModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
