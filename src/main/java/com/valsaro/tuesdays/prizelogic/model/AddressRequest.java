package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressRequest implements Serializable {

	@SerializedName("Address1")
	private String address1 = null;

	@SerializedName("Address2")
	private String address2 = null;

	@SerializedName("City")
	private String city = null;

	@SerializedName("State")
	private String state = null;

	@SerializedName("PostalCode")
	private String postalCode = null;

	@SerializedName("Country")
	private String country = null;

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCountry() {
		return country;
	}
}
