/*
 * Storage contract that writes an input stream under a path, reporting copy progress through a
 * listener, and resolves a path to a File.
 */
package app.storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.utils.IoUtils;

public interface FileStore {
	boolean write(String path, InputStream data, IoUtils.CopyListener options) throws IOException;
	File get(String path);
}
