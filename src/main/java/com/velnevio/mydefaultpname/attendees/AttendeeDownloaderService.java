package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Background download of the event's attendee data: the scheduler starts it with the event id and
 * the download type, and RetrieveData downloads that type.
 */
public class AttendeeDownloaderService extends RetrieveData {
}
