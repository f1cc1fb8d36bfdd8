package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Background download of the event's configuration data: the scheduler starts it with the event id and
 * the download type, and RetrieveData downloads that type.
 */
public class ConfigDownloaderService extends RetrieveData {
}
