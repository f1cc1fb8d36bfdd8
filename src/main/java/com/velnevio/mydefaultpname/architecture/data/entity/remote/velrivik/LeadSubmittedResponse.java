package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XML answer to a lead submission. A flag of 0 or a transaction lead id of 0 or below means the
 * server rejected the lead, and the message says why.
 */
@Keep
@Root(strict = false)
public class LeadSubmittedResponse implements Serializable {

	@Element(name = "transactionFlag", required = false)
	int transactionFlag;

	@Element(name = "transactionMessage", required = false)
	String transactionMessage;

	@Element(name = "transactionLeadID", required = false)
	int transactionLeadId;

	/**
	 * The server's id of the submitted lead, stored as the lead's id.
	 */
	@Element(name = "leadID", required = false)
	int leadId;

	/**
	 * @return the transactionFlag
	 */
	public int getTransactionFlag() {
		return transactionFlag;
	}

	/**
	 * @return the transactionMessage
	 */
	public String getTransactionMessage() {
		return transactionMessage;
	}

	/**
	 * @return the transactionLeadId
	 */
	public int getTransactionLeadId() {
		return transactionLeadId;
	}

	/**
	 * @return the leadId
	 */
	public int getLeadId() {
		return leadId;
	}

	/**
	 * @param transactionFlag the transactionFlag to set
	 */
	public void setTransactionFlag(int transactionFlag) {
		this.transactionFlag = transactionFlag;
	}

	/**
	 * @param transactionMessage the transactionMessage to set
	 */
	public void setTransactionMessage(String transactionMessage) {
		this.transactionMessage = transactionMessage;
	}

	/**
	 * @param transactionLeadId the transactionLeadId to set
	 */
	public void setTransactionLeadId(int transactionLeadId) {
		this.transactionLeadId = transactionLeadId;
	}

	/**
	 * @param leadId the leadId to set
	 */
	public void setLeadId(int leadId) {
		this.leadId = leadId;
	}

	@Override
	public String toString() {
		return "LeadSubmittedResponse{" +
				"transactionFlag=" + transactionFlag +
				", transactionMessage='" + transactionMessage + '\'' +
				", transactionLeadId=" + transactionLeadId +
				", leadId=" + leadId +
				'}';
	}
}
