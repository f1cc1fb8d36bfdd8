package app.abt;

import com.google.firebase.abt.AbtException;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * One A/B testing experiment of a Remote Config payload, as it is kept in Analytics: a conditional
 * user property named by the experiment id, whose value is the variant id.
 */
final class UserPropertyEntry {

	private static final String[] REQUIRED_KEYS = {
			"experimentId", "experimentStartTime", "timeToLiveMillis", "triggerTimeoutMillis", "variantId"};

	private static final DateFormat START_TIME_FORMAT =
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

	private final String experimentId;
	private final String variantId;
	private final String triggerEventName;
	private final Date experimentStartTime;
	private final long triggerTimeoutInMillis;
	private final long timeToLiveInMillis;

	private UserPropertyEntry(String experimentId, String variantId, String triggerEventName,
			Date experimentStartTime, long triggerTimeoutInMillis, long timeToLiveInMillis) {
		this.experimentId = experimentId;
		this.variantId = variantId;
		this.triggerEventName = triggerEventName;
		this.experimentStartTime = experimentStartTime;
		this.triggerTimeoutInMillis = triggerTimeoutInMillis;
		this.timeToLiveInMillis = timeToLiveInMillis;
	}

	/**
	 * Reads an experiment from its payload map (string values).
	 *
	 * @throws AbtException when a required key is missing or a value cannot be read
	 */
	static UserPropertyEntry fromMap(Map experiment) throws AbtException {
		for (String key : REQUIRED_KEYS) {
			if (!experiment.containsKey(key)) {
				throw new AbtException("The following keys are missing from the experiment info map: " + key);
			}
		}
		try {
			Date startTime;
			synchronized (START_TIME_FORMAT) {
				startTime = START_TIME_FORMAT.parse(String.valueOf(experiment.get("experimentStartTime")));
			}
			Object trigger = experiment.get("triggerEvent");
			return new UserPropertyEntry(
					String.valueOf(experiment.get("experimentId")),
					String.valueOf(experiment.get("variantId")),
					trigger == null ? "" : String.valueOf(trigger),
					startTime,
					Long.parseLong(String.valueOf(experiment.get("triggerTimeoutMillis"))),
					Long.parseLong(String.valueOf(experiment.get("timeToLiveMillis"))));
		} catch (ParseException e) {
			throw new AbtException("Could not process experiment: parsing experiment start time failed.", e);
		} catch (NumberFormatException e) {
			throw new AbtException("Could not process experiment: one of the durations could not be converted into a long.", e);
		}
	}

	String getName() {
		return experimentId;
	}

	/**
	 * The conditional user property of this experiment under the given origin.
	 */
	AnalyticsConnector.ConditionalUserProperty toConditionalUserProperty(String origin) {
		AnalyticsConnector.ConditionalUserProperty property = new AnalyticsConnector.ConditionalUserProperty();
		property.origin = origin;
		property.creationTimestamp = experimentStartTime.getTime();
		property.name = experimentId;
		property.value = variantId;
		property.triggerEventName = triggerEventName.isEmpty() ? null : triggerEventName;
		property.triggerTimeout = triggerTimeoutInMillis;
		property.timeToLive = timeToLiveInMillis;
		return property;
	}
}
