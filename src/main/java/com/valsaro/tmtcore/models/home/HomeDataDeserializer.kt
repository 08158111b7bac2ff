/*
 * Turns the home-screen JSON into a HomeModel for Gson. It copies the is_on_day and first_name
 * values, then builds one component for each entry in content.modules, choosing the class from
 * that entry's module_type. Each module is deserialized from its nested module object and then
 * gets its shared ids and logging data from the outer entry. A second pass walks content.groups
 * and keeps only the groups that own at least one parsed module. It puts each kept group's jump
 * header before its modules in one flat display list and stamps positions on every item, while the
 * Parcelable part carries no state.
 */
package com.valsaro.tmtcore.models.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.valsaro.tmtcore.common.enums.CardType
import com.valsaro.tmtcore.common.logging.LoggingData
import com.valsaro.tmtcore.components.AdBanner
import com.valsaro.tmtcore.components.AssetFull
import com.valsaro.tmtcore.components.AssetModel
import com.valsaro.tmtcore.components.AssetTop
import com.valsaro.tmtcore.components.BaseComponent
import com.valsaro.tmtcore.components.Interactive
import com.valsaro.tmtcore.components.Prize
import com.valsaro.tmtcore.components.Reveal
import com.valsaro.tmtcore.models.home.group.Group
import java.lang.reflect.Type
import java.util.Locale
import java.util.UUID

const val CONTENT = "content"
const val ETAG = "ETag"
const val FIRST_NAME = "first_name"
const val GROUPS = "groups"
const val GROUP_ID = "group_id"
const val ID = "id"
const val INCENTIVE_ID = "incentive_id"
const val INCENTIVE_NAME = "incentive_name"
const val INTERACTIVE = "interactive"
const val LOGGING_DATA = "logging_data"
const val MODULE = "module"
const val MODULES = "modules"
const val MODULE_TYPE = "module_type"
const val ON_DAY = "is_on_day"
const val PRIZE = "prize"
const val REVEAL = "reveal"
const val RULE_NAME = "rule_name"
const val SOURCE_ID = "source_id"
const val TEXT = "text"

/**
 * A Gson deserializer for HomeModel that is also Parcelable, so it can be written to a Parcel and
 * rebuilt as a fresh instance because it holds no fields.
 */
class HomeDataDeserializer : JsonDeserializer<HomeModel?>, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDataDeserializer> = HomeDataDeserializer.Creator()
    }

    /**
     * Reads back the single int that writeToParcel writes, keeping the parcel position in step,
     * and returns a new instance since there is no state to restore.
     */
    class Creator : Parcelable.Creator<HomeDataDeserializer> {
        override fun createFromParcel(parcel: Parcel): HomeDataDeserializer {
            parcel.readInt()
            return HomeDataDeserializer()
        }

        override fun newArray(size: Int): Array<HomeDataDeserializer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True when any component in list has the given groupId, and false for a null or empty list.
     * return@forEach only ends the current lambda call, so the scan runs to the end and component
     * holds the last match.
     */
    private fun isGroupContainsModel(groupId: String, list: ArrayList<BaseComponent>?): Boolean {
        var component: BaseComponent? = null
        list?.forEach {
            if (it.groupId == groupId) {
                component = it
                return@forEach
            }
        }
        return component != null
    }

    /**
     * Returns the element's string, or a fallback when it is missing, JSON null or an empty
     * string. The fallback is a new random UUID when forId is set, so every component ends up with
     * a non-empty id, and an empty string otherwise.
     */
    private fun parseJsonObjectHelper(element: JsonElement?, forId: Boolean = false): String {
        return if (element == null || element is JsonNull || element.asString.isEmpty()) {
            if (forId) UUID.randomUUID().toString() else ""
        } else {
            element.asString
        }
    }

    /**
     * Fills the fields shared by all component types from the outer module entry, not from its
     * nested module object, and overwrites whatever the type-specific deserialization set for
     * them. Only id gets a generated value when absent; the other strings fall back to empty.
     */
    private fun populateCommonData(context: JsonDeserializationContext, jsonObject: JsonObject, component: BaseComponent) {
        component.apply {
            id = parseJsonObjectHelper(jsonObject[ID], true)
            groupId = parseJsonObjectHelper(jsonObject[GROUP_ID])
            sourceId = parseJsonObjectHelper(jsonObject[SOURCE_ID])
            incentiveId = parseJsonObjectHelper(jsonObject[INCENTIVE_ID])
            incentiveName = parseJsonObjectHelper(jsonObject[INCENTIVE_NAME])
            ruleName = parseJsonObjectHelper(jsonObject[RULE_NAME])
            moduleType = parseJsonObjectHelper(jsonObject[MODULE_TYPE])
            loggingData = context.deserialize(jsonObject[LOGGING_DATA], LoggingData::class.java)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one placeholder int, and Creator.createFromParcel must read exactly one int to stay
     * in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     *
     *
     * In the implementation of this call-back method, you should consider invoking
     * [JsonDeserializationContext.deserialize] method to create objects
     * for any non-trivial field of the returned object. However, you should never invoke it on the
     * the same type passing `json` since that will cause an infinite loop (Gson will call your
     * call-back method again).
     *
     * @param json the Json data being deserialized
     * @param typeOfT the type of the Object to deserialize to
     * @return a deserialized object of the specified type typeOfT which is a subclass of T
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HomeModel {

        // When content is missing or JSON null, this model is returned with its defaults, and its
        // list getters then yield empty lists.
        val homeModel = HomeModel()
        val jsonObject = json.asJsonObject

        json.let {
            if (json !is JsonNull) {

                // Each value is copied only when its key is present and not JSON null; otherwise
                // HomeModel keeps its defaults of false and null.
                val isOnDay: Boolean?
                if (jsonObject.has(ON_DAY) && jsonObject[ON_DAY] !is JsonNull) {
                    isOnDay = jsonObject[ON_DAY].asBoolean
                    homeModel.isOnDay = isOnDay
                }

                val firstName: String?
                if (jsonObject.has(FIRST_NAME) && jsonObject[FIRST_NAME] !is JsonNull) {
                    firstName = jsonObject[FIRST_NAME].asString
                    homeModel.firstName = firstName
                }

                // Content
                if (jsonObject[CONTENT] != null && jsonObject[CONTENT] !is JsonNull) {
                    // Parse modules
                    val modulesArray = jsonObject.getAsJsonObject(CONTENT).getAsJsonArray(MODULES)
                    val parsedModules = ArrayList<BaseComponent>(modulesArray.size())
                    var sectionPosition = 1

                    // Entries with a missing or JSON-null module_type, or with a type that matches
                    // no CardType below, are skipped and never reach parsedModules.
                    for (index in 0 until modulesArray.size()) {

                        val moduleObject = modulesArray[index].asJsonObject
                        val module = moduleObject[MODULE]

                        // Read the module type first
                        val moduleTypeElement = moduleObject[MODULE_TYPE]
                        if (moduleTypeElement != null && moduleTypeElement !is JsonNull) {
                            // Uppercased with Locale.ROOT so the match against CardType values
                            // does not depend on the device locale; for example, "reveal" becomes
                            // "REVEAL".
                            val moduleTypeStr = moduleTypeElement.asString.uppercase(Locale.ROOT)

                            val component: BaseComponent? = when {
                                moduleTypeStr == CardType.ASSET.value -> {
                                    context.deserialize(module, AssetModel::class.java)
                                }
                                moduleTypeStr == CardType.ASSET_TOP.value -> {
                                    context.deserialize(module, AssetTop::class.java)
                                }
                                moduleTypeStr == CardType.ASSET_FULL.value -> {
                                    context.deserialize(module, AssetFull::class.java)
                                }
                                moduleTypeStr == CardType.REVEAL.value -> {
                                    context.deserialize(module, Reveal::class.java)
                                }
                                moduleTypeStr == CardType.INTERACTIVE.value -> {
                                    context.deserialize(module, Interactive::class.java)
                                }
                                moduleTypeStr == CardType.PRIZE.value -> {
                                    context.deserialize(module, Prize::class.java)
                                }
                                moduleTypeStr == CardType.AD_BANNER.value -> {
                                   context.deserialize(module, AdBanner::class.java)
                                }
                                else -> {
                                    null
                                }
                            }

                            // Add common Data to re-use
                            component?.let { it ->
                                populateCommonData(context, moduleObject, it)
                                // Add it to the list of parsed modules
                                parsedModules.add(it)
                            }
                        }

                    }

                    // parse Groups list
                    val groups = jsonObject.getAsJsonObject(CONTENT).getAsJsonArray(GROUPS) ?: JsonArray()
                    val groupArrayList = ArrayList<Group>(groups.size())
                    // Maps each kept group's id to the msectionPosition in force when its header
                    // is placed; a repeated group id places its modules again and overwrites the
                    // earlier entry.
                    val groupIndex = HashMap<String, Int>(groups.size())

                    // tabId counts kept groups, modelPosition is the displayList index for the
                    // next item, and msectionPosition is the section value stamped on the next
                    // header and its modules. sectionPosition, which starts at 1 above, keeps
                    // counting modules across all groups.
                    var tabId = 0
                    var modelPosition = 0
                    var msectionPosition = 0

                    val displayList = ArrayList<BaseComponent>()
                    // Groups are laid out in the order of the groups array, and modules inside a
                    // group keep their order from content.modules. A group with a null id or no
                    // parsed module is dropped, and modules whose groupId matches no kept group
                    // never reach displayList.
                    groups.forEach {
                        val group: Group = context.deserialize(it, Group::class.java)
                        group.let { gr ->
                            gr.id?.let { id ->
                                if (isGroupContainsModel(id, parsedModules)) {
                                    groupArrayList.add(gr)
                                    gr.jumpGroup?.tabPosition = tabId

                                    gr.jumpGroup?.sectionPosition = msectionPosition
                                    // The header gets the jump-group module type and the group's
                                    // own id.
                                    gr.jumpGroup?.moduleType = CardType.JUMP_GROUP.value
                                    gr.id?.let { jumpId -> gr.jumpGroup?.id = jumpId }

                                    gr.jumpGroup?.let { model -> displayList.add(modelPosition, model) }

                                    groupIndex[id] = msectionPosition

                                    // Moves past the header slot before the group's modules are
                                    // inserted after it.
                                    modelPosition += 1
                                    val components = ArrayList<BaseComponent>()
                                    parsedModules.forEach { comps ->
                                        if (comps.groupId == gr.id) {
                                            components.add(comps)
                                        }
                                    }

                                    components.forEach { model ->
                                        model.tabPosition = tabId
                                        model.sectionPosition = msectionPosition
                                        model.modulePosition = sectionPosition
                                        // viewType copies the moduleType set in
                                        // populateCommonData. groupName is the header's text
                                        // value, which is null when the header or its text is
                                        // absent.
                                        model.viewType = model.moduleType
                                        model.groupName = gr.jumpGroup?.text?.value
                                        displayList.add(modelPosition, model)

                                        modelPosition += 1
                                        sectionPosition += 1
                                    }

                                    tabId += 1
                                    // Sets the next section to the index of the last item added.
                                    // For example, a header at 0 and modules at 1 and 2 leave
                                    // modelPosition 3 and msectionPosition 2. The next header then
                                    // goes to index 3 with sectionPosition 2 and groupHeader value
                                    // 2, and its first module gets modulePosition 3.
                                    msectionPosition = modelPosition - 1
                                }
                            }
                        }

                    }

                    // These three are set only when content is present.
                    homeModel.groupList = groupArrayList
                    homeModel.modelList = displayList
                    homeModel.groupHeader = groupIndex

                }
            }

        }
        return homeModel
    }
}
