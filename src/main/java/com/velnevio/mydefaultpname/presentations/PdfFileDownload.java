package com.velnevio.mydefaultpname.presentations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.log.Logger;

/**
 * Copies the file at a URL into a destination file. The bytes go to a ".part" file first, which is
 * renamed at the end, so an interrupted download never leaves a partial file under the final name
 * (the callers download only while the destination is missing).
 */
final class PdfFileDownload {

	private PdfFileDownload() {
	}

	static void download(String url, File dest) {
		File part = new File(dest.getPath() + ".part");
		try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
			part.delete();
			return;
		}
		if (!part.renameTo(dest)) {
			part.delete();
		}
	}
}
