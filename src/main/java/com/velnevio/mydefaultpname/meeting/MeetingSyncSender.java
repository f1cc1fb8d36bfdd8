package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncSender;

import java.util.HashMap;

import app.util.HttpPoster;

/**
 * Sends a meeting of the meeting planner (created or changed on the device) to the event's server.
 * The post data is the one {@link MeetingData#createSyncable} writes: title, notes, date, start,
 * end, location, client id, event id, account id, server id ("0" when new), the existing flag and
 * the guid, joined by "@@@".
 */
public final class MeetingSyncSender implements SyncSender {

	@Override
	public boolean send(SyncData sync, String url) {
		String[] data = sync.getPostData().split("@@@", -1);
		if (data.length < 12) {
			return false;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("title", data[0]);
		params.put("notes", data[1]);
		params.put("date", data[2]);
		params.put("startTime", data[3]);
		params.put("endTime", data[4]);
		params.put("location", data[5]);
		params.put("clientID", data[6]);
		params.put("eventID", data[7]);
		params.put("accountID", data[8]);
		params.put("meetingID", data[9]);
		params.put("existing", data[10]);
		params.put("guid", data[11]);
		return HttpPoster.post(url + "/app/logistics/meetingPlanners/meetingPush2016-01.asp?source=android", params);
	}
}
