/*
 * Logging contract whose shared default instance is a LogcatLogger, created once when the
 * interface is initialized.
 */
package app.config2;

public interface ProviderHolder {
	
	static final ProviderHolder INSTANCE = new LogcatLogger();

	void log(String message);
}
