package app.velrivik.rx

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

/**
 * The small functions of the event data download; [kind] selects one:
 * 13 logs an error of the image downloads (a Consumer of the error), 14 combines the results of a
 * list of downloads (true when every one is true), 15 and 16 combine two download results (true
 * when both are true).
 */
class RxFunctions(private val kind: Int) : Function<Array<Any>, Any>, BiFunction<Any, Any, Any>, Consumer<Throwable> {

    override fun apply(results: Array<Any>): Any {
        var all = true
        for (result in results) {
            if (result != true) {
                all = false
            }
        }
        return all
    }

    override fun apply(first: Any, second: Any): Any {
        return first == true && second == true
    }

    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
