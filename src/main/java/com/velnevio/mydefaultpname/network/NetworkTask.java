package com.velnevio.mydefaultpname.network;

/**
 * A unit of network work, such as downloading one kind of event data. A caller first asks whether
 * the task applies, then runs it.
 */
public interface NetworkTask {

	/**
	 * Runs the task.
	 *
	 * @return true if the work succeeded
	 */
	boolean download();

	/**
	 * @return true if the task has something to do and may be run
	 */
	boolean isEnabled();
}
