/*
 * Builds a delayed retry policy from a shared counter. Type 0 maps a Flowable of errors through a
 * type 1 instance that holds the same Ref.IntRef. Type 1 counts each error and either waits five
 * seconds or gives up. The counter is never reset here.
 */
package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class RetryDelayFunction(
    val retryCount: Ref.IntRef,
    val type: Int
) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(flowable: Any): Any {
        return when (type) {
            0 -> {
                val errors = flowable as Flowable<Any>
                errors.flatMap(
                    RetryDelayFunction(
                        retryCount,
                        1
                    ) as Function<Any, Publisher<Any>>
                )
            }
            else -> {
                flowable as Throwable
                // Give up after three retries, otherwise wait before the next attempt
                if (++retryCount.element > 3) {
                    throw Exception()
                }
                Flowable.timer(5000L, TimeUnit.MILLISECONDS)
            }
        } as Any

    }

}
