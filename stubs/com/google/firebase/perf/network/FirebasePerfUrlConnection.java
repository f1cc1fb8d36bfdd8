/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection of firebase-perf (not
 * served). The real class opens the stream and records its timing as a network trace; this one only
 * opens the stream.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

	private FirebasePerfUrlConnection() {
	}

	/**
	 * Opens a stream to read from the url.
	 */
	public static InputStream openStream(URL url) throws IOException {
		return url.openStream();
	}
}
