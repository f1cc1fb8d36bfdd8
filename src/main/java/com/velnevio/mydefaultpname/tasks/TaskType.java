package com.velnevio.mydefaultpname.tasks;

/**
 * The kind of a scavenger hunt task; a task stores the ordinal as its task type ("2" is a
 * presentation task, "3" a poster task, which show their title and use the second layout).
 */
public enum TaskType {
	General,
	Booth,
	Presentation,
	Poster
}
