package app.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;

/**
 * Builds the intent that opens the screen an {@link ActivityType} names.
 */
public final class IntentFactory {

	private IntentFactory() {
	}

	/**
	 * The intent for the screen of the given type, with the bundle's entries as its extras.
	 */
	public static Intent createIntent(Context context, ActivityType type, Bundle extras) {
		Class<?> target;
		switch (type) {
			case BOOTH_SPEAKER:
				target = BoothSpeakerDisplayActivity.class;
				break;
			case EXHIBITOR_STAFF:
				target = ExhibitorStaffDisplayActivity.class;
				break;
			case EXHIBITOR_HUB:
			default:
				target = ExhibitorMapActivity.class;
				break;
		}
		Intent intent = new Intent(context, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}
}
