package com.velnevio.mydefaultpname.architecture.data.network.rest

import com.google.gson.Gson
import okhttp3.ResponseBody
import org.simpleframework.xml.Root
import org.simpleframework.xml.core.Persister
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads the app's server replies: plain text as a String, the lead server's XML replies (model
 * classes marked with simple-xml's Root) with simple-xml, and everything else as JSON with Gson.
 * Requests need no converter: their values are Strings, numbers and ready RequestBody parts.
 */
class ResponseConverterFactory : Converter.Factory() {

    private val gson = Gson()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        if (type == String::class.java) {
            return Converter<ResponseBody, String> { body -> body.use { it.string() } }
        }
        val rawType = getRawType(type)
        if (rawType.isAnnotationPresent(Root::class.java)) {
            @Suppress("UNCHECKED_CAST")
            val xmlType = rawType as Class<Any>
            // strict = false: elements the model does not declare are skipped.
            return Converter<ResponseBody, Any> { body ->
                body.use { Persister().read(xmlType, it.charStream(), false) }
            }
        }
        return Converter<ResponseBody, Any> { body -> body.use { gson.fromJson<Any>(it.charStream(), type) } }
    }
}
