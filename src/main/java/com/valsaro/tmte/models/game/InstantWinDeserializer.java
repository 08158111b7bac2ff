package com.valsaro.tmte.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.wallet.ItemMetaData;

import e.a.d.j_2;
import e.a.d.k_2;
import e.a.d.l_2;
import e.a.d.o_2;

import java.lang.reflect.Type;

public class InstantWinDeserializer implements k_2<InstantWinModel>, Parcelable {
    private static final String PRIZE = "prize";
    private final String IS_WINNER = "isWinner";

    @Override
    public InstantWinModel deserialize(final l_2 json, final Type typeOfT, final j_2 context) {
        InstantWinModel instantWinModel = new InstantWinModel();

        final o_2 jsonObject = json.g();

        // The "prize" entry is passed to the context as ItemMetaData before the winner flag is
        // looked at.
        ItemMetaData itemMetaData = (ItemMetaData) context.a(jsonObject.F(PRIZE), ItemMetaData.class);

        // The winner flag is set only when both checks on the "isWinner" entry pass. Otherwise it
        // keeps the primitive default, false.
        if (jsonObject.L(IS_WINNER) && !jsonObject.F(IS_WINNER).r())
            instantWinModel.setWinner(jsonObject.F(IS_WINNER).d());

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
