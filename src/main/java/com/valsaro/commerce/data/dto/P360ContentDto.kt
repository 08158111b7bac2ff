/*
 * A mutable list of P360ContentDtoItem entries that works anywhere an ArrayList is expected.
 */
package com.valsaro.commerce.data.dto

import java.util.ArrayList

class P360ContentDto : ArrayList<P360ContentDtoItem>()
