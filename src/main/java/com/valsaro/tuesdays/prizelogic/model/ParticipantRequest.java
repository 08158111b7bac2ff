package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public class ParticipantRequest {

	@SerializedName("ClientId")
	private String clientId = null;

	@SerializedName("Email")
	private String email = null;

	@SerializedName("FirstName")
	private String firstName = null;

	@SerializedName("LastName")
	private String lastName = null;

	@SerializedName("Phone")
	private String phone = null;

	@SerializedName("Culture")
	private String culture = null;

	@SerializedName("DateOfBirth")
	private String dateOfBirth = null;

	@SerializedName("Source")
	private String source = null;

	@SerializedName("HasAgreedToTerms")
	private Boolean hasAgreedToTerms = null;

	@SerializedName("Address")
	private AddressRequest address = null;

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setCulture(String culture) {
		this.culture = culture;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setHasAgreedToTerms(Boolean hasAgreedToTerms) {
		this.hasAgreedToTerms = hasAgreedToTerms;
	}

	public void setAddress(AddressRequest address) {
		this.address = address;
	}
}
