package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Background download of the event's exhibitor data: the scheduler starts it with the event id and
 * the download type, and RetrieveData downloads that type.
 */
public class BoothDownloaderService extends RetrieveData {
}
