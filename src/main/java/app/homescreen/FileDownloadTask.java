/*
 * Runnable that downloads one URL into a given file by passing the file's absolute path to
 * NetworkHelper.downloadFile on whatever thread runs it.
 */
package app.homescreen;

import com.velnevio.mydefaultpname.network.NetworkHelper;

import java.io.File;

final class FileDownloadTask implements Runnable {

    FileDownloadTask(String s, File file) {
        url = s;
        this.file = file;
    }

    @Override
    public final void run() {
        String s = file.getAbsolutePath();
        NetworkHelper.downloadFile(url, s);
    }

    final String url;
    final File file;
}
