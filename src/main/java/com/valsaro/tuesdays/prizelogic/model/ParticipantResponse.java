/*
 * Holds one participant record that Gson parses from a JSON object, with each capitalised key
 * bound to a field by @SerializedName. Dates and timestamps stay as the raw strings received.
 * Nested values decode to the response enums and an AddressRequest. Any key missing from the JSON
 * leaves its field at the null or false initialiser. Only a few fields have getters, the terms
 * flag is the one value callers can write, and toString renders the fields one per line through
 * StringUtil for logging.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tuesdays.prizelogic.invoker.StringUtil;

import java.io.Serializable;

public class ParticipantResponse implements Serializable {

	private boolean isTermsAgreed = false;
	
	@SerializedName("CreatedOn")
	private String createdOn = null;
	
	@SerializedName("EligibilityCheckedOn")
	private String eligibilityCheckedOn = null;
	
	@SerializedName("Email")
	private String email = null;
	
	@SerializedName("ExternalKey")
	private String externalKey = null;
	
	@SerializedName("FirstName")
	private String firstName = null;
	
	/**
	 * Boxed so that a missing "IsEligible" key stays null rather than false, which lets a reader
	 * tell unknown apart from not eligible.
	 */
	@SerializedName("IsEligible")
	private Boolean isEligible = null;
	
	@SerializedName("LastName")
	private String lastName = null;

	@SerializedName("Mobile")
	private String mobile = null;
	
	@SerializedName("ParticipantKey")
	private String participantKey = null;
	
	@SerializedName("Phone")
	private String phone = null;
	
	@SerializedName("Birthdate")
	private String birthDate = null;
	
	@SerializedName("Culture")
	private String culture = null;
	
	/**
	 * Boxed Integer, so an absent "Age" stays null, and unboxing it into an int without a check
	 * would throw NullPointerException.
	 */
	@SerializedName("Age")
	private Integer age = null;
	
	@SerializedName("TypeOfUser")
	private TypeOfUserEnumResponse typeOfUser = null;

	@SerializedName("UpdatedOn")
	private String updatedOn = null;

	/**
	 * Bound to the lower-case "eligible" key, which is a different JSON name from "IsEligible", so
	 * Gson fills this field and isEligible independently.
	 */
	@SerializedName("eligible")
	private Boolean eligible = null;
	
	/**
	 * Boxed, so null means the key was absent, not that terms were refused.
	 */
	@SerializedName("HasAgreedToTerms")
	private Boolean hasAgreedToTerms = null;
	
	@SerializedName("TermsLastAgreedOn")
	private String termsLastAgreedOn = null;
	
	@SerializedName("AccountStatus")
	private AccountStatusEnumResponse accountStatus = null;
	
	@SerializedName("AffidavitRequestedOn")
	private String affidavitRequestedOn = null;
	
	@SerializedName("AffidavitReceivedOn")
	private String affidavitReceivedOn = null;

	/**
	 * An absent "Address" key leaves this null, so callers of getAddress must check before reading
	 * nested fields.
	 */
	@SerializedName("Address")
	private AddressRequest address = null;

	/**
	 * Get email
	 * @return email
	 **/
	public String getEmail() {
		return email;
	}

	/**
	 * Get firstName
	 * @return firstName
	 **/
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Get lastName
	 * @return lastName
	 **/
	public String getLastName() {
		return lastName;
	}

	/**
	 * Get mobile
	 * @return mobile
	 **/
	public String getMobile() {
		return mobile;
	}

	/**
	 * Get termsLastAgreedOn
	 * @return termsLastAgreedOn
	 **/
	public String getTermsLastAgreedOn() {
		return  termsLastAgreedOn;
	}
	
	/**
	 * Get address
	 * @return address
	 **/
	public AddressRequest getAddress() {
		return address;
	}
	
	/**
	 * Returns the field's initial false unless setIsTermsAgreed has changed it.
	 */
	public boolean getIsTermsAgreed(){
		return isTermsAgreed;
	}

	public void setIsTermsAgreed(boolean isTermsAgreed){
		this.isTermsAgreed = isTermsAgreed;
	}


	@Override
	public String toString() {
		// Builds a multi-line dump: each field becomes a four-space indented "name: value" line,
		// with nested objects and boxed values alike passed through StringUtil.toIndentedString,
		// and a closing brace ends the text. It is meant for logs, not for turning back into JSON.
		StringBuilder sb = new StringBuilder();
		sb.append("class ParticipantResponse {\n");

		sb.append("    createdOn: ").append(StringUtil.toIndentedString(createdOn)).append("\n");
		sb.append("    eligibilityCheckedOn: ").append(StringUtil.toIndentedString(eligibilityCheckedOn)).append("\n");
		sb.append("    email: ").append(StringUtil.toIndentedString(email)).append("\n");
		sb.append("    externalKey: ").append(StringUtil.toIndentedString(externalKey)).append("\n");
		sb.append("    firstName: ").append(StringUtil.toIndentedString(firstName)).append("\n");
		sb.append("    isEligible: ").append(StringUtil.toIndentedString(isEligible)).append("\n");
		sb.append("    lastName: ").append(StringUtil.toIndentedString(lastName)).append("\n");
		sb.append("    mobile: ").append(StringUtil.toIndentedString(mobile)).append("\n");
		sb.append("    participantKey: ").append(StringUtil.toIndentedString(participantKey)).append("\n");
		sb.append("    phone: ").append(StringUtil.toIndentedString(phone)).append("\n");
		sb.append("    typeOfUser: ").append(StringUtil.toIndentedString(typeOfUser)).append("\n");
		sb.append("    updatedOn: ").append(StringUtil.toIndentedString(updatedOn)).append("\n");
		sb.append("    eligible: ").append(StringUtil.toIndentedString(eligible)).append("\n");
		sb.append("    birthdate: ").append(StringUtil.toIndentedString(birthDate)).append("\n");
		sb.append("    culture: ").append(StringUtil.toIndentedString(culture)).append("\n");
		sb.append("    age: ").append(StringUtil.toIndentedString(age)).append("\n");
		sb.append("    accountStatus : ").append(StringUtil.toIndentedString(accountStatus)).append("\n");
		sb.append("    affidavitRequestedOn : ").append(StringUtil.toIndentedString(affidavitRequestedOn)).append("\n");
		sb.append("    affidavitReceivedOn : ").append(StringUtil.toIndentedString(affidavitReceivedOn)).append("\n");
		sb.append("    address: ").append(StringUtil.toIndentedString(address)).append("\n");
		sb.append("    isTermsAgreed: ").append(StringUtil.toIndentedString(isTermsAgreed)).append("\n");
		sb.append("}");
		return sb.toString();
	}

}
