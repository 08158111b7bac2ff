/*
 * Empty serializable type used for OfferResponse's Details; Gson maps an incoming object onto it
 * and keeps none of its entries.
 */
package com.valsaro.tuesdays.prizelogic.model;

import java.io.Serializable;

public class KeyValueResponse
  implements Serializable
{
}
