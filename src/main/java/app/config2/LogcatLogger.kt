package app.config2

import app.theme.Logcat

private class LogcatLogger : ProviderHolder {
    override fun log(message: String) {
        // Every message is sent with the fixed arguments 0 and 6.
        Logcat.log(Logcat.get(), message, 0, 6)
    }

}
