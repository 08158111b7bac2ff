/*
 * Names of the style variants that Variant reads from its variant_name key.
 */
package com.valsaro.core.model.common

/**
 * Each type string matches its constant's name, but parsing matches on the name only. Changing a
 * type string alone does not change which JSON text selects a constant.
 */
enum class VariantType(var type: String) {
	DEFAULT("DEFAULT"),
	TRAVEL("TRAVEL"),
	EXTRA("EXTRA"),
	CALLOUT_TOP("CALLOUT_TOP"),
	CALLOUT_BOTTOM("CALLOUT_BOTTOM"),
	PRIMARY("PRIMARY"),
	SECONDARY("SECONDARY"),
	H_1("H_1"),
	H_2("H_2"),
	H_3("H_3"),
	H_4("H_4"),
	H_5("H_5"),
	H_6("H_6"),
	H_7("H_7"),
	H_8("H_8"),
	BODY_1("BODY_1"),
	BODY_2("BODY_2"),
	CAPTION_1("CAPTION_1"),
	CAPTION_1_5("CAPTION_1_5"),
	FOOTNOTE_1("FOOTNOTE_1"),
	FOOTNOTE_1_5("FOOTNOTE_1_5"),
	FOOTNOTE_2("FOOTNOTE_2"),
	FOOTNOTE_2_5("FOOTNOTE_2_5"),
	CUSTOM_PRIMARY("CUSTOM_PRIMARY"),
	PERMISSION("PERMISSION"),
	ACCEPTED("ACCEPTED"),
	DECLINED("DECLINED")
}
