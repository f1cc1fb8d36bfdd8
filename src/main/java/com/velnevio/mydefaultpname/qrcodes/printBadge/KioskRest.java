package com.velnevio.mydefaultpname.qrcodes.printBadge;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The badge print kiosk: sends a scanned badge (Base64 text) to the print station of an event.
 */
public interface KioskRest {

	@GET("app/kiosk/badgingPrint.asp")
	Call<KioskBadging> getKioskBadgingPrint(@Query("EventID") String eventId,
			@Query("ClientID") String clientId,
			@Query("station") String station,
			@Query("data") String base64Data);
}
