/*
 * Result holder for the home data. Gson can map onDay and nextTransitionTime by their JSON names,
 * while the module list, group list and group-header map are filled through setters, as
 * HomeDataDeserializer does.
 */
package com.valsaro.tmte.models.home;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.group.Group;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeModel extends BaseModel {

    @SerializedName("onDay")
    private boolean onDay;

    @SerializedName("nextTransitionTime")
    private long nextTransitionTime;

    private ArrayList<BaseModel> modelList;

    private ArrayList<Group> groupList;

    /**
     * Maps a group id to the index of its header section in modelList. It has no lazy default, so
     * its getter returns null until it is set.
     */
    private HashMap<String, Integer> groupHeader;

    public HashMap<String, Integer> getGroupHeader() {
        return groupHeader;
    }

    public void setGroupHeader(HashMap<String, Integer> groupHeader) {
        this.groupHeader = groupHeader;
    }

    public ArrayList<Group> getGroupList() {
        // Creates and stores an empty list on first access when none was set, so later calls
        // return the same instance.
        if(groupList == null) {
            groupList = new ArrayList<>();
        }
        return groupList;
    }

    public void setGroupList(ArrayList<Group> groupList) {
        this.groupList = groupList;
    }

    public ArrayList<BaseModel> getModelList() {
        if(modelList == null) {
            modelList = new ArrayList<>();
        }
        getGroupHeader();
        return modelList;
    }

    public void setModelList(ArrayList<BaseModel> modelList) {
        this.modelList = modelList;
    }

    public long getNextTransitionTime() {
        return nextTransitionTime;
    }

    public void setNextTransitionTime(final long nextTransitionTime) {
        this.nextTransitionTime = nextTransitionTime;
    }

    public boolean isOnDay() {
        return onDay;
    }

    public void setOnDay(final boolean onDay) {
        this.onDay = onDay;
    }
}
