/*
 * Address request body that adds nothing to its inherited fields.
 */
package com.valsaro.tuesdays.prizelogic.model;

public class AddressUtilsRequest
        extends AddressUtilsResponse {

}
