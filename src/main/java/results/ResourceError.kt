package results

/**
 * Why loading a [com.velnevio.mydefaultpname.architecture.domain.util.Result] failed: a message
 * to show the user and the exception behind it.
 */
class ResourceError(val message: String?, val cause: Exception?)
