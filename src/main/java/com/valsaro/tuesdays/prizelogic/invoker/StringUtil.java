package com.valsaro.tuesdays.prizelogic.invoker;

public class StringUtil {
	/**
	 * The value's toString with each following line indented by four spaces; null gives "null".
	 */
	public static String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
