/*
 * Holds the list of Action reactions that Gson reads from the reactions key, and passes that list
 * through a Parcel as a typed list. Each entry is written with Action's own writeToParcel and
 * rebuilt through Action.CREATOR.
 */
package com.valsaro.tmte.models.interaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActionFlow implements Parcelable
{
    @SerializedName("reactions")
    private List<Action> action;


    protected ActionFlow(Parcel in)
    {
        // createTypedArrayList returns a new ArrayList, or null when a null list was written.
        action = in.createTypedArrayList(Action.CREATOR);
    }

    /**
     * May return null when the JSON had no reactions key.
     */
    public List<Action> getActionList()
    {
        return action;
    }

    public void setActionList(ArrayList<Action> action)
    {
        this.action = action;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(action);
    }

    public static final Creator<ActionFlow> CREATOR = new Creator<ActionFlow>()
    {
        @Override
        public ActionFlow createFromParcel(Parcel in)
        {
            return new ActionFlow(in);
        }

        @Override
        public ActionFlow[] newArray(int size)
        {
            return new ActionFlow[size];
        }
    };
}
