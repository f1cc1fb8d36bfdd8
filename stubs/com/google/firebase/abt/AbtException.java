/*
 * Stand-in for com.google.firebase.abt.AbtException of firebase-abt (not served): the checked
 * exception of the A/B testing calls, with a message.
 */
package com.google.firebase.abt;

public class AbtException extends Exception {

	public AbtException(String message) {
		super(message);
	}

	public AbtException(String message, Exception cause) {
		super(message, cause);
	}
}
