/*
 * Runnable that downloads one URL to a given file's absolute path through
 * NetworkHelper.downloadFile, for use on a background executor.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.network.NetworkHelper;

import java.io.File;

final class ImageDownloadTask
    implements Runnable
{

    final String url;
    final File file;

    @Override
    public final void run()
    {
        String s = file.getAbsolutePath();
        NetworkHelper.downloadFile(url, s);
    }

    ImageDownloadTask(String s, File file1)
    {
        url = s;
        file = file1;
    }
}
