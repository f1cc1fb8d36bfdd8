/*
 * Callback contract that hands an implementer a changed AnalyticsConnector.
 */
package app.analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public interface ConnectorListener {
	void onConnectorChanged(AnalyticsConnector connector);
}
