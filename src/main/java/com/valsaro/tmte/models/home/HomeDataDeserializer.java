/*
 * Gson deserializer that turns the home JSON into a HomeModel with one flat, ordered list of
 * modules and group headers. deserialize first builds a typed model for each entry of
 * content.modules according to its moduleType and copies shared wrapper fields onto it. It then
 * walks content.groups in order, keeps only groups that own a module, and appends each group's
 * header and modules while assigning tab, section and module positions. The class is also
 * Parcelable but holds no state, so its parcel form is empty.
 */
package com.valsaro.tmte.models.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valsaro.tmte.features.interactive.models.InteractiveModel;
import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.ads.AdModel;
import com.valsaro.tmte.models.modules.asset.AssetTop;
import com.valsaro.tmte.models.modules.group.Group;
import com.valsaro.tmte.models.modules.group.JumpGroup;
import com.valsaro.tmte.models.modules.play.PrizeModule;
import com.valsaro.tmte.models.modules.promo.PromoModel;
import com.valsaro.tmte.models.modules.reveal.RevealModel;
import com.valsaro.tmte.models.modules.standard.VariableModel;
import com.valsaro.tmte.models.modules.text.TextModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

public class HomeDataDeserializer implements JsonDeserializer<HomeModel>, Parcelable {

    public HomeDataDeserializer() {
    }

    //returns whether any module in the list belongs to the given group id.
    private boolean isGroupContainsModel(String groupId, ArrayList<BaseModel> moduleList) {
        // A null or empty group id never matches, and a null list yields false. Module group ids
        // are not null here, because populateCommonData stores an empty string when groupId is
        // missing.
        if (!TextUtils.isEmpty(groupId) && moduleList != null) {
            for (BaseModel baseModel : moduleList) {
                if (baseModel.getGroup_id().equals(groupId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * To populate the common data to the data model class
     */
    private void populateCommonData(JsonObject jsonObject, BaseModel model) {
        // Reads these keys from the outer module wrapper, not from its inner "module" object. Each
        // key that is absent or JSON null becomes an empty string.
        JsonElement id = jsonObject.get("id");
        model.setId(id != null && !id.isJsonNull() ? id.getAsString() : "");

        JsonElement groupId = jsonObject.get("groupId");
        model.setGroup_id(groupId != null && !groupId.isJsonNull()? groupId.getAsString() : "");

        JsonElement sourceId = jsonObject.get("sourceId");
        model.setSourceId(sourceId != null && !sourceId.isJsonNull()? sourceId.getAsString() : "");

        JsonElement incentiveName = jsonObject.get("incentiveName");
        model.setIncentiveName(incentiveName != null && !incentiveName.isJsonNull()? incentiveName.getAsString() : "");

        JsonElement ruleName = jsonObject.get("ruleName");
        model.setRuleName(ruleName != null && !ruleName.isJsonNull()? ruleName.getAsString() : "");

        JsonElement moduleType = jsonObject.get("moduleType");
        model.setType(moduleType != null && !moduleType.isJsonNull()? moduleType.getAsString() : "");

        JsonElement rewardKey = jsonObject.get("rewardKey");
        model.setRewardKey(rewardKey != null && !rewardKey.isJsonNull()? rewardKey.getAsString() : "");
    }

    @Override
    public HomeModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The input must be a JSON object whose content object holds a modules array; otherwise
        // getAsJsonObject or the later lookups throw.
        JsonObject jsonObject = json.getAsJsonObject();
        HomeModel data = new HomeModel();
        if (jsonObject.isJsonNull()) {
            return data;
        }
        // onDay is set only when it is present and not null; otherwise HomeModel keeps the default
        // false.
        if(jsonObject.has("onDay") && !jsonObject.get("onDay").isJsonNull()) {
            data.setOnDay(jsonObject.get("onDay").getAsBoolean());
        }

        JsonArray modules = jsonObject.getAsJsonObject("content").getAsJsonArray("modules");
        int modulesLength = modules.size();
        ArrayList<BaseModel> moduleList = new ArrayList<>(modulesLength);

        for (int m = 0; m < modulesLength; ++m) {
            JsonObject module = modules.get(m).getAsJsonObject();

            JsonElement data_obj = module.get("module");
            JsonElement type = module.get("moduleType");

            // Entries with no moduleType are skipped and never reach the module list.
            if(type == null || type.isJsonNull()) {
                continue;
            }


            BaseModel model = null;

            // Matching ignores case through Locale.ROOT, so "AssetTop" and "ASSETTOP" both select
            // AssetTop. Only the inner "module" object is handed to Gson for the chosen class.
            switch (type.getAsString().toLowerCase(Locale.ROOT)) {
                case "assettop":
                    model = context.deserialize(data_obj, AssetTop.class);
                    break;
                case "text":
                    model = context.deserialize(data_obj, TextModel.class);
                    break;
                case "variable":
                    model = context.deserialize(data_obj, VariableModel.class);
                    break;
                case "promo":
                    model = context.deserialize(data_obj, PromoModel.class);
                    break;
                case "prize":
                    model = context.deserialize(data_obj, PrizeModule.class);
                    break;
                case "bannerad":
                    model = context.deserialize(data_obj, AdModel.class);
                    break;
                case "reveal":
                    model = context.deserialize(data_obj, RevealModel.class);
                    break;
                case "interactive":
                    model = context.deserialize(data_obj, InteractiveModel.class);
                    break;

                // Unknown types are logged and leave model null, so the entry is dropped below, as
                // is any entry for which Gson returns null.
                default:
                    Timber.e("Module type is not supported of type, %s", type.getAsString().toLowerCase());
                    break;
            }
            if (model != null) {
                populateCommonData(module, model);
                moduleList.add(model);
            }
        }

        JsonArray groups = jsonObject.getAsJsonObject("content").getAsJsonArray("groups");
        // groups is optional. With no groups, no group is kept and the final module list is empty.
        if (groups == null) groups = new JsonArray();
        int groupLength = groups.size();
        // viewsCount is the current group's section position, tabPosition counts kept groups from
        // 0, totalCount tracks the size of baseModels, and modulePosition numbers placed modules
        // from 1 across all groups.
        int viewsCount = 0;
        int tabPosition = 0;
        int totalCount = 0;
        int modulePosition = 1;
        ArrayList<Group> groupList = new ArrayList<>(groupLength);
        HashMap<String, Integer> headerMap = new HashMap<>(groupLength);
        ArrayList<BaseModel> baseModels = new ArrayList<>();
        ArrayList<BaseModel> carduinoModules = (ArrayList<BaseModel>) moduleList.clone();
        for (JsonElement jsonElement : groups) {
            Group group = context.deserialize(jsonElement, Group.class);
            // Groups keep their JSON order, and a group that no module points to gets no tab.
            // Modules whose group id matches no kept group never enter baseModels.
            if(isGroupContainsModel(group.getId(), moduleList)) {
                groupList.add(group);
                JumpGroup jumpGroup = group.getJumpGroup();
                jumpGroup.setTabPosition(tabPosition);
                jumpGroup.setSectionPosition(viewsCount);
                baseModels.add(totalCount++, jumpGroup);
                headerMap.put(group.getId(), viewsCount);
                // Modules keep their content.modules order within a group. If two groups share an
                // id, their modules are added again under the second group and their positions are
                // overwritten.
                for (BaseModel model : moduleList) {
                    if (model.getGroup_id().equals(group.getId())) {
                        model.setTabPosition(tabPosition);
                        model.setSectionPosition(viewsCount);
                        model.setModulePosition(modulePosition++);
                        model.setViewType(model.getType());
                        model.setGroupName(jumpGroup.getText().getValue());
                        baseModels.add(totalCount++, model);
                        carduinoModules.remove(model);
                    }
                }
                // Example: group A with two modules puts its header at index 0 and its modules at
                // 1 and 2, so totalCount is 3 and viewsCount becomes 2. Group B's header then
                // lands at index 3 with section position 2. The removal below closes this gap of
                // one, leaving A's modules at 0 and 1 and B's header at 2, so section positions
                // and headerMap values index the final list.
                viewsCount = totalCount - 1;
                tabPosition += 1;
            }
        }
        data.setGroupList(groupList);

        if(baseModels.size() > 0) {
            // Drops the first group's header so the list opens with a module. This shift is what
            // makes the positions computed above line up with the final list.
            baseModels.remove(0);
        }

        //Moves the first variable module's background color to its banner and makes the module background transparent.
        if(baseModels.size() > 0) {
            BaseModel firstModule = baseModels.get(0);
            if (firstModule instanceof VariableModel) {
                // The color is copied to the banner before the module background is overwritten.
                // Swapping these two calls would copy the transparent value instead.
                baseModels.get(0).setBannerBackgroundColor(firstModule.getBackgroundColor());
                firstModule.setBackgroundColor("#00ffffff");
            }
        }
        data.setModelList(baseModels);
        data.setGroupHeader(headerMap);

        return data;
    }

    /**
     * Nothing is read here, matching writeToParcel, which writes nothing.
     */
    protected HomeDataDeserializer(Parcel in) {
    }

    public static final Parcelable.Creator<HomeDataDeserializer> CREATOR = new Parcelable.Creator<HomeDataDeserializer>() {
        @Override
        public HomeDataDeserializer createFromParcel(Parcel source) {
            return new HomeDataDeserializer(source);
        }

        @Override
        public HomeDataDeserializer[] newArray(int size) {
            return new HomeDataDeserializer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
