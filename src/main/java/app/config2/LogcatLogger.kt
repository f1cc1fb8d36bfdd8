package app.config2

import okhttp3.internal.platform.Platform

private class LogcatLogger : ProviderHolder {
    override fun log(message: String) {
        // Every message is logged at the platform default level, with no throwable.
        Platform.get().log(message)
    }

}
