/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient of firebase-perf (not
 * served). The real class runs the call and records its timing as a network trace; this one only
 * runs the call.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

	private FirebasePerfOkHttpClient() {
	}

	/**
	 * Runs the call on the calling thread and returns its response.
	 */
	public static Response execute(Call call) throws IOException {
		return call.execute();
	}
}
