/*
 * Empty serializable type with no fields or behaviour.
 */
package com.valsaro.tuesdays.prizelogic.model;

import java.io.Serializable;

public class Details
  implements Serializable
{
}
