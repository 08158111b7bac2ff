/*
 * Base class for the components: Gson fills its identifier, incentive, logging and reward fields
 * from JSON, and getInteraction builds an impression record from moduleType and a location the
 * caller passes in.
 */
package com.valsaro.tmtcore.components

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.logging.LoggingData
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.properties.Reward

import java.util.Locale

import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseComponent : Parcelable {

	@SerializedName("id")
	var id: String = ""

	@SerializedName("group_id")
	var groupId: String = ""

	@SerializedName("source_id")
	var sourceId: String = ""

	@SerializedName("incentive_id")
	var incentiveId: String = ""

	@SerializedName("incentive_name")
	var incentiveName: String = ""

	@SerializedName("rule_name")
	var ruleName: String = ""

	@SerializedName("module_type")
	var moduleType: String = ""

	/**
	 * These start as fresh instances but are typed nullable, so readers still have to handle null.
	 */
	@SerializedName("logging_data")
	var loggingData: LoggingData? = LoggingData()

	@SerializedName("reward")
	var reward: Reward? = Reward()

	var modulePosition: Int = 0
	var tabPosition: Int = 0
	var sectionPosition: Int = 0
	var viewType: String? = null

	var groupName: String? = null

	var isFullyVisible: Boolean = false

	/**
	 * feature is null when location is null. action_type is always "card", because lowercasing
	 * with Locale.ROOT ignores the device's locale case rules.
	 */
	fun getInteraction(location: Location?): BaseImpressionInfo {
		return BaseImpressionInfo(
			component = moduleType,
			feature = location?._feature,
			action_type = "CARD".lowercase(Locale.ROOT)
		)
	}
}
