package app.analytics;

/**
 * Receives the connector each time it changes.
 */
public interface ConnectorListener {
	void onConnectorChanged(AnalyticsConnector connector);
}
