/*
 * Builds an InstantWinModel from a JSON object by handing the "prize" member to the Gson context
 * as ItemMetaData and copying an optional "isWinner" boolean. Because the prize goes through the
 * context, any adapter registered for ItemMetaData applies to it. The deserializer keeps no state,
 * so its Parcelable methods write and read nothing.
 */
package com.valsaro.tmte.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.wallet.ItemMetaData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class InstantWinDeserializer implements JsonDeserializer<InstantWinModel>, Parcelable {
    private static final String PRIZE = "prize";
    private final String IS_WINNER = "isWinner";

    @Override
    public InstantWinModel deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        InstantWinModel instantWinModel = new InstantWinModel();

        final JsonObject jsonObject = json.getAsJsonObject();

        // If "prize" is absent, get returns null and the context hands back a null prize.
        ItemMetaData itemMetaData = (ItemMetaData) context.deserialize(jsonObject.get(PRIZE), ItemMetaData.class);

        // A missing or JSON-null isWinner leaves the model's default of false.
        if (jsonObject.has(IS_WINNER) && !jsonObject.get(IS_WINNER).isJsonNull())
            instantWinModel.setWinner(jsonObject.get(IS_WINNER).getAsBoolean());

        instantWinModel.setPrize(itemMetaData);

        return instantWinModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public InstantWinDeserializer() {
    }

    protected InstantWinDeserializer(Parcel in) {
    }

    public static final Parcelable.Creator<InstantWinDeserializer> CREATOR = new Parcelable.Creator<InstantWinDeserializer>() {
        @Override
        public InstantWinDeserializer createFromParcel(Parcel source) {
            return new InstantWinDeserializer(source);
        }

        @Override
        public InstantWinDeserializer[] newArray(int size) {
            return new InstantWinDeserializer[size];
        }
    };
}
