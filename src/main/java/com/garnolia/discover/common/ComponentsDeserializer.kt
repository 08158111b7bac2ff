/*
 * Turns a landing-page response into one ComponentList for Gson. From data.incentive it takes the
 * page details through a normal LandingPageDetails parse. It then walks page.components, picking a
 * concrete model class for each entry from its module_type and stamping the entry's id and raw
 * type on the result. A button-stack bottom_sticky_bar is rebuilt into an InLineButtonStack on
 * that page, and incentive and rule names are copied last. The class holds no fields, so
 * parcelling it carries no state.
 */
package com.garnolia.discover.common

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.meldalio.tworld.feature.discoverinterface.model.SingleText
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.common.modifier.Divider
import com.valsaro.core.model.common.modifier.Spacer
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.AssetTop
import com.valsaro.core.model.components.ButtonContainer
import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.model.components.CopyCode
import com.valsaro.core.model.components.IconText
import com.valsaro.core.model.components.InLineButtonStack
import com.valsaro.core.model.components.InLineButtonStackModule
import com.valsaro.core.model.components.Interactive
import com.valsaro.core.model.components.MultiText
import com.valsaro.core.model.components.Reveal
import com.valsaro.core.model.components.ScannerCode
import com.valsaro.core.model.components.Timer
import com.valsaro.core.model.models.landingpage.LandingPageDetails
import kotlinx.parcelize.Parcelize
import java.lang.reflect.Type
import java.util.UUID

@Parcelize
class ComponentsDeserializer : JsonDeserializer<Any>, Parcelable {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Any {
        // Gson's asJsonObject throws when the root is not a JSON object, so an array or primitive
        // root fails here rather than yielding an empty list.
        val jsonObject = json.asJsonObject
        val componentList = ComponentList()

        // When data is JSON null, the freshly created empty ComponentList is returned unchanged.
        if (!jsonObject.isJsonNull && !jsonObject["data"].isJsonNull) {
            val dataObj = jsonObject["data"].asJsonObject

            if (!dataObj.isJsonNull && dataObj.has("incentive")){
                val incentiveObject = dataObj.getAsJsonObject("incentive")

                // The whole incentive is parsed by Gson's normal rules, but only its page is kept
                // further down; components are rebuilt separately below.
                val parsed = context.deserialize<LandingPageDetails>(
                    incentiveObject,
                    LandingPageDetails::class.java
                )


                val components = incentiveObject.getAsJsonObject("page").getAsJsonArray("components")
                // mapNotNull keeps the array order and drops entries whose module_type is absent,
                // JSON null or matches no branch, so unrecognised types are skipped instead of
                // failing the whole response.
                val componentModelList = components.mapNotNull { element ->
                    val componentObject = element.asJsonObject

                    val moduleType = componentObject.get("module_type")
                    val moduleData = componentObject.get("module")

                    val module = if (moduleType != null && !moduleType.isJsonNull) {
                        // The type is upper-cased before matching, so 'timer', 'Timer' and 'TIMER'
                        // reach the same branch; moduleData is passed on as it is.
                        when (moduleType.asString.uppercase()) {
                            CardType.ASSET.value -> context.deserialize<AssetModel>(moduleData, AssetModel::class.java)
                            CardType.ASSET_FULL.value -> context.deserialize<AssetFull>(moduleData, AssetFull::class.java)
                            CardType.ASSET_TOP.value -> context.deserialize<AssetTop>(moduleData, AssetTop::class.java)
                            CardType.COPY_CODE.value -> context.deserialize<CopyCode>(moduleData, CopyCode::class.java)
                            CardType.SCANNER_CODE.value -> context.deserialize<ScannerCode>(moduleData, ScannerCode::class.java)
                            CardType.ICON_TEXT.value -> context.deserialize<IconText>(moduleData, IconText::class.java)
                            CardType.MULTI_TEXT.value -> context.deserialize<MultiText>(moduleData, MultiText::class.java)
                            CardType.DIVIDER.value -> context.deserialize<Divider>(moduleData, Divider::class.java)
                            CardType.SPACER.value -> context.deserialize<Spacer>(moduleData, Spacer::class.java)
                            CardType.TEXT.value -> context.deserialize<SingleText>(moduleData, SingleText::class.java)
                            CardType.REVEAL.value -> context.deserialize<Reveal>(moduleData, Reveal::class.java)
                            CardType.BUTTON_STACK.value -> context.deserialize<InLineButtonStackModule>(moduleData, InLineButtonStackModule::class.java)
                            CardType.BUTTON.value -> context.deserialize<ButtonContainer>(moduleData, ButtonContainer::class.java)
                            CardType.TIMER.value -> context.deserialize<Timer>(moduleData, Timer::class.java)
                            CardType.INTERACTIVE.value -> context.deserialize<Interactive>(moduleData, Interactive::class.java)
                            else -> null
                        }
                    } else {
                        null
                    }
                    // Each branch result has writable id and moduleType, which are set from the
                    // wrapper object, not the module body; a null deserialization result is
                    // dropped here.
                    module?.let { baseComponent ->
                        // Missing or empty ids get a random one
                        val id = componentObject["id"]
                            ?.takeIf { !it.isJsonNull && it.asString.isNotEmpty() }?.asString ?: UUID.randomUUID().toString()
                        // Two entries that both lack ids therefore end up with different random
                        // ids.
                        baseComponent.id = id

                        // Reads module_type again in its original case, so 'asset' is stored as
                        // 'asset' although matching used the upper-cased form; the empty fallback
                        // is not reached, since a null type already produced no module.
                        val incomingModuleType = componentObject["module_type"]
                            ?.takeIf { !it.isJsonNull }?.asString ?: ""
                        baseComponent.moduleType = incomingModuleType
                        baseComponent
                    }
                }
                // Copied into a new ArrayList, replacing whatever modelList held before.
                componentList.modelList = ArrayList(componentModelList)
                // Must come before the sticky-bar step, which writes into this same page object.
                componentList.page = parsed.page

                // Only a BUTTON_STACK bar is converted; any other type, or a missing type or
                // module, leaves bottomStickyBar as the page parse set it.
                val bar = incentiveObject.getAsJsonObject("page").getAsJsonObject("bottom_sticky_bar")
                if (bar != null && !bar.isJsonNull) {
                    val barModuleType = bar["module_type"]
                    val barModuleData = bar["module"]
                    if (barModuleType != null && barModuleData != null &&
                        !barModuleType.isJsonNull && !barModuleData.isJsonNull) {
                        when (barModuleType.asString.uppercase()) {
                            CardType.BUTTON_STACK.value -> {
                                val buttonStack = context.deserialize<InLineButtonStackModule>(
                                    barModuleData,
                                    InLineButtonStackModule::class.java
                                )
                                // Keeps the stack's axis and style and reduces each item to its
                                // cta.ctaButton, so a three-item stack becomes a bar of three
                                // buttons.
                                componentList.page.bottomStickyBar = InLineButtonStack(
                                    buttonStack.axis,
                                    buttonStack.list.map { it.cta.ctaButton },
                                    buttonStack.style,
                                )
                            }
                        }
                    }
                }

                // Names are read from the same incentive object used above, after the page and
                // sticky-bar work is done.
                val incentiveData = dataObj.getAsJsonObject("incentive")
                if (incentiveData != null && !incentiveData.isJsonNull) {
                    // A missing or JSON null "incentive_name" or "rule_name" keeps its default.
                    incentiveData["incentive_name"]?.takeUnless { it.isJsonNull }?.let {
                        componentList.incentiveName = it.asString
                    }
                    incentiveData["rule_name"]?.takeUnless { it.isJsonNull }?.let {
                        componentList.ruleName = it.asString
                    }
                }
            }
        }
        // Declared as Any, but every path that does not throw returns this ComponentList, possibly
        // still empty.
        return componentList
    }
}
