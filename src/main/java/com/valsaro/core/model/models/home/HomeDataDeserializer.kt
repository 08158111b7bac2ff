/*
 * Turns the home-screen JSON into a HomeModel. It reads the on-day flag and first name under data,
 * then builds one typed component per module entry according to its module_type and copies the
 * wrapper's shared fields onto each. It then walks the groups array to produce a flat list in
 * which each kept group's jump header comes before that group's modules, and it records tab,
 * section and running module positions on every item. The class has no fields, so all counters
 * live inside deserialize and nothing carries over between calls.
 */
package com.valsaro.core.model.models.home

import android.os.Parcelable

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.components.AdBanner
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.AssetTop
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.Interactive
import com.valsaro.core.model.components.Prize
import com.valsaro.core.model.components.Reveal
import com.valsaro.core.model.models.home.group.Group

import java.lang.reflect.Type
import java.util.Locale
import java.util.UUID

import kotlinx.parcelize.Parcelize

/**
 * home data deserializer.
 */
@Parcelize
class HomeDataDeserializer : JsonDeserializer<HomeModel>, Parcelable {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HomeModel {
        val homeModel = HomeModel()
        val jsonObject = json.asJsonObject

        // If data is an explicit JSON null, the method returns an empty HomeModel with its default
        // flag, a null name and empty lists.
        if (jsonObject.isJsonNull || jsonObject[DATA].isJsonNull) return homeModel

        val baseModel = jsonObject[DATA].asJsonObject

        if (baseModel.has(ON_DAY) && !baseModel[ON_DAY].isJsonNull) {
            homeModel.isOnDay = baseModel[ON_DAY].asBoolean
        }

        if (baseModel.has(FIRST_NAME) && !baseModel[FIRST_NAME].isJsonNull) {
            homeModel.firstName = baseModel[FIRST_NAME].asString
        }

        // Without content, the model carries only the on-day flag and first name: modelList and
        // groupList read as empty, and groupHeader stays null.
        if (baseModel[CONTENT] == null || baseModel[CONTENT].isJsonNull) {
            return homeModel
        }

        val modules = baseModel.getAsJsonObject(CONTENT)[MODULES].asJsonArray
        val modulesList = ArrayList<BaseComponent>(modules.size())

        // Each entry is a wrapper. Its module member holds the type-specific body that goes
        // through the context, while module_type and the shared fields sit on the wrapper itself.
        for (i in 0 until modules.size()) {
            val baseModelJson = modules[i].asJsonObject
            val moduleJson = baseModelJson[MODULE]
            val moduleType = baseModelJson[MODULE_TYPE]

            if (moduleType == null || moduleType.isJsonNull) continue

            var baseComponent: BaseComponent? = null
            // Upper-casing with Locale.ROOT gives the same result on every device locale. A type
            // that matches no CardType value leaves baseComponent null, so the entry is skipped.
            when (moduleType.asString.uppercase(Locale.ROOT)) {
                CardType.ASSET.value -> baseComponent =
                    context.deserialize(moduleJson, AssetModel::class.java)

                CardType.ASSET_TOP.value ->
                    baseComponent = context.deserialize(moduleJson, AssetTop::class.java)

                CardType.ASSET_FULL.value ->
                    baseComponent = context.deserialize(moduleJson, AssetFull::class.java)

                CardType.REVEAL.value ->
                    baseComponent = context.deserialize(moduleJson, Reveal::class.java)

                CardType.INTERACTIVE.value ->
                    baseComponent = context.deserialize(moduleJson, Interactive::class.java)

                CardType.PRIZE.value ->
                    baseComponent = context.deserialize(moduleJson, Prize::class.java)

                CardType.AD_BANNER.value ->
                    baseComponent = context.deserialize(moduleJson, AdBanner::class.java)
            }
            baseComponent?.let {
                populateCommonData(baseModelJson, it)
                modulesList.add(it)
            }
        }
        // A missing groups array becomes an empty one, so groupList, modelList and groupHeader all
        // end up empty but non-null.
        val groupsJsonObject = baseModel.getAsJsonObject(CONTENT)[GROUPS]?.asJsonArray ?: JsonArray()
        val groupList: ArrayList<Group> = ArrayList(groupsJsonObject.size())
        val groupHeaders = HashMap<String, Int>(groupsJsonObject.size())

        // Flattened list: each group's jump header followed by that group's modules
        val homeBaseModels: ArrayList<BaseComponent> = arrayListOf()
        // Trace with group A holding two modules and group B holding one. A's header lands at
        // index 0 with section 0, and its modules land at 1 and 2 with modulePosition 1 and 2.
        // Section then becomes 2. B's header lands at 3 with sectionPosition 2 and groupHeaders[B]
        // = 2, and its module lands at 4 with modulePosition 3 and tabPosition 1.
        var jumpGroupPosition = 0
        var groupPosition = 0
        var itemsPosition = 1
        var section = 0
        groupsJsonObject.forEach {
            val group = context.deserialize<Group>(it, Group::class.java)
            // A group that lacks an id, or that no module points to through groupId, is dropped:
            // it gets no header, no groupList entry and no tab index.
            if (group.id != null && isGroupContainsModel(group.id!!, modulesList)) {
                groupList.add(group)

                val jumpGroup = group.jumpGroup
                jumpGroup?.tabPosition = jumpGroupPosition
                jumpGroup?.sectionPosition = section
                jumpGroup?.moduleType = CardType.JUMP_GROUP.value

                group.id?.let {
                    jumpGroup?.id = it
                }

                jumpGroup?.let {
                    // While every kept group has a jump header, groupPosition equals the list
                    // size, so this insertion is an append.
                    homeBaseModels.add(groupPosition, it)
                }

                groupHeaders[group.id!!] = section
                groupPosition++
                val models = modulesList.filter { model ->
                    model.groupId == group.id
                }
                models.forEach { model ->
                    model.tabPosition = jumpGroupPosition
                    model.sectionPosition = section
                    // itemsPosition starts at 1 and keeps counting across groups instead of
                    // restarting per group. viewType copies the moduleType that populateCommonData
                    // set.
                    model.modulePosition = itemsPosition
                    model.viewType = model.moduleType
                    // This is null when the group has no jump header or the header has no text.
                    model.groupName = jumpGroup?.text?.value
                    homeBaseModels.add(groupPosition, model)
                    groupPosition++
                    itemsPosition++
                }
                // Section becomes the index of the last item added, and the next group's header
                // and modules record it as their sectionPosition.
                section = groupPosition - 1
                jumpGroupPosition++

            }
        }
        homeModel.groupList = groupList
        // Modules whose groupId matches no kept group never reach this list.
        homeModel.modelList = homeBaseModels
        homeModel.groupHeader = groupHeaders
        return homeModel
    }

    /**
     * Linear scan that returns true at the first module carrying this group id, and false for a
     * null list.
     */
    private fun isGroupContainsModel(id: String, models: ArrayList<BaseComponent>?): Boolean {
        return models?.find {
            it.groupId == id
        } != null
    }

    /**
     * A missing or JSON-null value reads as false.
     */
    private fun parseBooleanObjectHelper(element: JsonElement?): Boolean {
        return if ((element != null) && (!element.isJsonNull)) element.asBoolean else false
    }

    /**
     * A missing, JSON-null or empty value gives an empty string, unless generateNewIdIfNull asks
     * for a fresh random UUID instead.
     */
    private fun parseJsonObjectHelper(
        element: JsonElement?, generateNewIdIfNull: Boolean = false
    ): String {
        return if ((element != null) && (!element.isJsonNull) && (element.asString.isNotEmpty())) {
            element.asString
        } else if (generateNewIdIfNull) {
            UUID.randomUUID().toString()
        } else {
            ""
        }
    }

    private fun populateCommonData(jsonObject: JsonObject, baseComponent: BaseComponent) {
        // Only the id falls back to a random UUID, so every component gets a non-empty id even
        // when the wrapper omits it. The other string fields default to empty.
        baseComponent.id = parseJsonObjectHelper(jsonObject[ID], true)
        baseComponent.groupId = parseJsonObjectHelper(jsonObject[GROUP_ID])
        baseComponent.sourceId = parseJsonObjectHelper(jsonObject[SOURCE_ID])
        baseComponent.incentiveId = parseJsonObjectHelper(jsonObject[INCENTIVE_ID])
        baseComponent.incentiveName = parseJsonObjectHelper(jsonObject[INCENTIVE_NAME])
        baseComponent.ruleName = parseJsonObjectHelper(jsonObject[RULE_NAME])
        baseComponent.moduleType = parseJsonObjectHelper(jsonObject[MODULE_TYPE])
        baseComponent.showInHome = parseBooleanObjectHelper(jsonObject[SHOW_IN_HOME])
        // logging_data is read with asJsonObject and no presence check, so each recognized wrapper
        // is expected to carry that object.
        baseComponent.loggingData = jsonObject[LOGGING_DATA].asJsonObject.toMap()
    }

    /**
     * LinkedHashMap keeps the JSON key order. Primitives are stored unquoted, for example 5
     * becomes "5". Nested objects, arrays and JSON null are stored as their JSON text.
     */
    private fun JsonObject.toMap(): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        val jsonElementIterator: Set<MutableMap.MutableEntry<String, JsonElement>> = this.entrySet()

        for (element in jsonElementIterator) {
            val key: String = element.key
            val value: JsonElement = element.value
            map[key] = if (value.isJsonPrimitive) value.asJsonPrimitive.asString else if (value.isJsonObject || value.isJsonArray) value.toString() else value.toString()
        }
        return map
    }
}
