/*
 * Turns the landing-page JSON into a ComponentList through Gson. deserialize reads the incentive
 * object and lets the context build LandingPageDetails from it. It then walks page.components and
 * maps each entry's module_type to a concrete BaseComponent class, whose module object the context
 * deserializes. Each built component gets its id and moduleType from populateCommonData before it
 * is added, and entries of unrecognized type are dropped. Once the list and page are set, an
 * optional BUTTON_STACK bottom sticky bar becomes an InLineButtonStack on that page, and
 * incentive_name and rule_name are copied when present. The deserializer holds no fields, so its
 * Parcelable form writes only a marker int.
 */
package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.button.CTAButton
import com.valsaro.tmtcore.common.enums.CardType
import com.valsaro.tmtcore.common.modifier.Divider
import com.valsaro.tmtcore.common.modifier.Spacer
import com.valsaro.tmtcore.models.landingpage.LandingPageDetails

import java.lang.reflect.Type
import java.util.UUID

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class ComponentsDeserializer :
    JsonDeserializer<ComponentList>,
    Parcelable {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ComponentList {
        // asJsonObject throws when the root is not a JSON object, so the input must be an object;
        // a root without incentive returns an empty ComponentList.
        val jsonObject = json.asJsonObject
        val componentList = ComponentList()

        if (!jsonObject.isJsonNull && jsonObject.has("incentive")) {
            val incentROP = jsonObject.getAsJsonObject(INCENTIVE)
            val landingPageDetailsUnit =
                context.deserialize<LandingPageDetails>(incentROP, LandingPageDetails::class.java)
            // incentive must hold a page object with a components array; without page or
            // components this call chain throws rather than yielding an empty list.
            val componentsJson = incentROP.getAsJsonObject(PAGE).getAsJsonArray(COMPONENTS)
            // Capacity is the entry count, but the list may end up shorter because entries are
            // skipped below.
            val listType = ArrayList<BaseComponent>(componentsJson.size())
            for (moduleListJsonObject in componentsJson) {
                val listJson = moduleListJsonObject.asJsonObject
                val moduleType = listJson[MODULE_TYPE]
                val moduleObj = listJson[MODULE]
                // Entries whose module_type is missing or JSON null are skipped before any module is built.
                var componentType = if (moduleType != null && !moduleType.isJsonNull) {
                    moduleType.asString
                } else {
                    continue
                }
                // Matching uses the uppercased string, so "text", "Text" and "TEXT" all select the
                // same branch; the moduleType stored on the component keeps the original case, via
                // populateCommonData.
                componentType = componentType.uppercase()
                val module: BaseComponent? =
                    when (componentType) {
                        CardType.ASSET.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            AssetModel::class.java,
                        )
                        CardType.ASSET_FULL.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            AssetFull::class.java,
                        )
                        CardType.ASSET_TOP.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            AssetTop::class.java,
                        )
                        CardType.COPY_CODE.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            CopyCode::class.java,
                        )
                        CardType.SCANNER_CODE.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            ScannerCode::class.java,
                        )
                        CardType.ICON_TEXT.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            IconText::class.java,
                        )
                        CardType.MULTI_TEXT.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            MultiText::class.java,
                        )
                        CardType.DIVIDER.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            Divider::class.java,
                        )
                        CardType.SPACER.value -> context.deserialize<BaseComponent>(
                            moduleObj,
                            Spacer::class.java,
                        )
                        CardType.TEXT.value -> {
                            context.deserialize<BaseComponent>(moduleObj, SingleText::class.java)
                        }
                        CardType.REVEAL.value -> {
                            context.deserialize<BaseComponent>(moduleObj, Reveal::class.java)
                        }
                        CardType.BUTTON_STACK.value -> {
                            context.deserialize<BaseComponent>(
                                moduleObj,
                                InLineButtonStackModule::class.java,
                            )
                        }
                        CardType.BUTTON.value -> {
                            context.deserialize<BaseComponent>(
                                moduleObj,
                                ButtonContainer::class.java,
                            )
                        }
                        CardType.TIMER.value -> {
                            context.deserialize<BaseComponent>(moduleObj, Timer::class.java)
                        }
                        CardType.INTERACTIVE.value -> {
                            context.deserialize<BaseComponent>(moduleObj, Interactive::class.java)
                        }
                        else -> null
                    }
                // Only non-null results are kept, so an unknown module_type, which falls to the
                // else branch, drops the entry. Common data is applied after the module is built,
                // so id and moduleType come from the list entry and not from the module object.
                module?.run {
                    populateCommonData(listJson, this)
                    listType.add(this)
                }
            }
            componentList.modelList = listType
            // page must be assigned here, because the bottom sticky bar below is attached to this
            // same page object.
            componentList.page = landingPageDetailsUnit.page

            // The bottom sticky bar is optional: getAsJsonObject yields null when the key is
            // absent. Only a BUTTON_STACK type is handled, and any other type leaves the page
            // untouched.
            val bottomStickyBarJson = incentROP.getAsJsonObject(PAGE).getAsJsonObject(BOTTOM_STICKY_BAR)
            if (bottomStickyBarJson != null && !bottomStickyBarJson.isJsonNull) {
                val moduleBSB = bottomStickyBarJson[MODULE_TYPE]
                val moduleBSBObj = bottomStickyBarJson[MODULE]
                if (moduleBSB != null && moduleBSBObj != null &&
                    !moduleBSB.isJsonNull &&
                    !moduleBSBObj.isJsonNull
                ) {
                    val componentTypeBSB = moduleBSB.asString.uppercase()
                    when (componentTypeBSB) {
                        CardType.BUTTON_STACK.value -> {
                            val bottomStickyBarResponse = context.deserialize<InLineButtonStackModule>(
                                moduleBSBObj,
                                InLineButtonStackModule::class.java,
                            )
                            val buttonList = ArrayList<CTAButton>()
                            // Each stack item contributes its cta.ctaButton in order, so three
                            // items give three CTAButtons; axis and style are carried over
                            // unchanged.
                            bottomStickyBarResponse.list.forEach {
                                buttonList.add(it.cta.ctaButton)
                            }
                            val bottomStickyBar = InLineButtonStack(
                                bottomStickyBarResponse.axis,
                                buttonList,
                                bottomStickyBarResponse.style,
                            )
                            componentList.page.bottomStickyBar = bottomStickyBar
                        }
                    }
                }
            }
            // Both names are optional; an absent or JSON-null value leaves that ComponentList
            // field as it was constructed.
            val finalIncentiveInfo = jsonObject.getAsJsonObject(INCENTIVE)
            if (finalIncentiveInfo != null && !finalIncentiveInfo.isJsonNull) {
                finalIncentiveInfo["incentive_name"]?.takeUnless { it.isJsonNull }?.let {
                    componentList.incentiveName = it.asString
                }
                finalIncentiveInfo["rule_name"]?.takeUnless { it.isJsonNull }?.let {
                    componentList.ruleName = it.asString
                }
            }
        }
        return componentList
    }

    /**
     * Falls back to a random UUID string whenever id is missing, JSON null or empty, so every
     * added component has a non-empty id: {"id":""} gets a fresh UUID, while {"id":"a1"} keeps
     * "a1". The empty moduleType branch is not reached from deserialize, which skips entries
     * without module_type.
     */
    private fun populateCommonData(obj: JsonObject, cmpObj: BaseComponent) {
        cmpObj.id =
            if (obj[ID] != null && !obj[ID].isJsonNull && !obj[ID].asString.isNullOrEmpty()) {
                obj[ID].asString
            } else {
                UUID.randomUUID().toString()
            }
        cmpObj.moduleType = if (obj[MODULE_TYPE] != null && !obj[MODULE_TYPE].isJsonNull) {
            obj[MODULE_TYPE].asString
        } else {
            ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With no fields to save, a single marker int is written; createFromParcel reads it back
        // and returns a new instance.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ComponentsDeserializer> {
        override fun createFromParcel(parcel: Parcel): ComponentsDeserializer {
            // Consumes the marker so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return ComponentsDeserializer()
        }

        override fun newArray(size: Int): Array<ComponentsDeserializer?> {
            return arrayOfNulls(size)
        }
    }

}
