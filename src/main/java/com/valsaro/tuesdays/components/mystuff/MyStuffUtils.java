/*
 * Builds display text for a wallet item's expiration date. DateHelper converts the date string to
 * an Eastern-time string, which is then inserted into a format string loaded from a string
 * resource. The overloads without a format use StringUtils.formatDay. A missing or unparseable
 * date gives an empty string, never null.
 */
package com.valsaro.tuesdays.components.mystuff;

import android.content.Context;

import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.utils.StringUtils;

import java.text.SimpleDateFormat;

public class MyStuffUtils {

    /**
     * Passes the fixed expiration string resource and the default day format through
     * getDateToString.
     */
    public static String getWalletItemExpirationDateText(Context c, WalletItem item) {
        String expirationDateText;
        if (item.getExpiresOn() != null) {
            expirationDateText = getDateToString(c, item.getExpiresOn(), 2131362238);
        }
        else {
            expirationDateText = "";
        }

        return expirationDateText;
    }
	
	/**
	 * Same as the overload above, but the caller chooses the SimpleDateFormat handed to
	 * DateHelper.
	 */
	public static String getWalletItemExpirationDateText(Context c, WalletItem item, SimpleDateFormat format) {
        String expirationDateText;
        if (item.getExpiresOn() != null) {
            expirationDateText = getDateToString(c, item.getExpiresOn(), 2131362238, format);
        }
        else {
            expirationDateText = "";
        }

        return expirationDateText;
    }

    /**
     * The resource string is used as a String.format template, with the converted date as its
     * single argument.
     */
    public static String getDateToString(Context c, String sdate, int detailedTextId, SimpleDateFormat format) {
        String result;
        String formattedStartDate;

        if (sdate == null) {
            result = "";
        }
        else {
            formattedStartDate = DateHelper.parseDateToEasternTimeZone(sdate, format);

            // A null from DateHelper is treated like a missing date, so callers can show the
            // result directly.
            if (formattedStartDate == null) {
                result = "";
            }
            else {
                result = String.format(c.getString(detailedTextId), formattedStartDate);
            }
        }

        return result;
    }
	
    public static String getDateToString(Context c, String sdate, int detailedTextId) {
		return getDateToString(c, sdate, detailedTextId, StringUtils.formatDay);
	}
}
