/*
 * Mutable holder of a domain, an error message and an ad unit id, with package-private fields that
 * can also be set through setters.
 */
package com.valsaro.tmte.models.modules.ads;

public class BannerAdException {
	String domain;
	String errorMsg;
	String unitId;

	public String getDomain() {
		return domain;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
}
