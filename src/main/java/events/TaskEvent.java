package events;

/**
 * Event bus message that a scavenger-hunt task's code was scanned; the open screen looks the task
 * up by its id and opens it.
 */
public final class TaskEvent {

	private final String taskId;

	public TaskEvent(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskId() {
		return taskId;
	}
}
