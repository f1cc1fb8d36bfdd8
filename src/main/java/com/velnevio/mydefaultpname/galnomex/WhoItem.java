package com.velnevio.mydefaultpname.galnomex;

import java.io.Serializable;

/**
 * One who's who person as shown on the details screen, around its stored {@link WhoData}.
 */
public class WhoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private final WhoData data;

	public WhoItem(WhoData data) {
		this.data = data;
	}

	public WhoData getData() {
		return data;
	}
}
