/*
 * Lists the five kinds of notice bar a caller can choose from.
 */
package com.meldalio.tworld.reusables.appbars

enum class NoticeBarType {

    ANNOUNCEMENT,

    BRAND,

    ERROR,

    CAUTION,

    WARNING
}
