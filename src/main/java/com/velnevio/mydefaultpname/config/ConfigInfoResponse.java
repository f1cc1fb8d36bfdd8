package com.velnevio.mydefaultpname.config;

import java.io.Serializable;

/**
 * The AppConfig JSON of the server: {@code {"data": {"configInfo": {...}}}}.
 */
public class ConfigInfoResponse implements Serializable {

	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * The data object of the response, holding the event's configuration.
	 */
	public static class Data implements Serializable {

		private ConfigInfo configInfo;

		public ConfigInfo getConfigInfo() {
			return configInfo;
		}
	}
}
