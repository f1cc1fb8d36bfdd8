package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import app.velrivik.data.LicenseData;

/**
 * XML answer of the licence script. A status of 0, a licence id of 0 or below, or a non-empty
 * error means no licence was granted to this device.
 */
@Keep
@Root(strict = false)
public class VelriVikLicenseResponse implements Serializable {

	@Element(name = "status", required = false)
	int status;

	/**
	 * Stays -1 when the element is absent, like a licence that was never assigned.
	 */
	@Element(name = "licenseID", required = false)
	int licenseId = -1;

	/**
	 * Empty when the server reports no error.
	 */
	@Element(name = "error", required = false)
	String error = "";

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the licenseId
	 */
	public int getLicenseId() {
		return licenseId;
	}

	/**
	 * @return the error, or "" when there is none
	 */
	public String getError() {
		return error != null ? error : "";
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param licenseId the licenseId to set
	 */
	public void setLicenseId(int licenseId) {
		this.licenseId = licenseId;
	}

	/**
	 * @param error the error to set
	 */
	public void setError(String error) {
		this.error = error;
	}

	/**
	 * The licence as the screens see it: its id, with the server's error as the message.
	 */
	public LicenseData toLeadLicense() {
		return new LicenseData(licenseId, getError());
	}

	@Override
	public String toString() {
		return "VelriVikLicenseResponse{" +
				"status=" + status +
				", licenseId=" + licenseId +
				", error='" + error + '\'' +
				'}';
	}
}
