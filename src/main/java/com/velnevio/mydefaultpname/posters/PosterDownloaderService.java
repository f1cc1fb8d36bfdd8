package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Background download of the event's poster data: the scheduler starts it with the event id and
 * the download type, and RetrieveData downloads that type.
 */
public class PosterDownloaderService extends RetrieveData {
}
