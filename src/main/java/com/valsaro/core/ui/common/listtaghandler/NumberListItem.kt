/*
 * Item-start span holding the number that Ol later renders as its "N." label.
 */
package com.valsaro.core.ui.common.listtaghandler

class NumberListItem(
    val number: Int
) : Mark
