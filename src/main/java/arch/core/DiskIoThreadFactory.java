package arch.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the disk I/O threads of {@link DefaultTaskExecutor}, numbered in creation order
 * ("arch_disk_io_0", "arch_disk_io_1", ...).
 */
final class DiskIoThreadFactory implements ThreadFactory {

	private final AtomicInteger threadId = new AtomicInteger(0);

	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Thread(r);
		t.setName("arch_disk_io_" + threadId.getAndIncrement());
		return t;
	}
}
