/*
 * Runs onPreExecute, doInBackground and onPostExecute in that order using GlobalScope coroutines.
 * The background work runs on the Default dispatcher and the two callbacks run on Main. The result
 * passes through one shared field between the background step and onPostExecute.
 */
package com.velnevio.mydefaultpname.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open abstract class AsyncTaskCoroutine {

    private var result: Any? = null

    abstract fun onPreExecute(): Unit

    abstract fun doInBackground(vararg args: Any?): Any?

    abstract fun onPostExecute(result: Any?): Unit

    // Runs the background work, waits for it, then hands the result back on the main thread
    private suspend fun callAsync(vararg input: Any?): Unit {
        // await suspends until doInBackground has stored its result, so the later Main launch
        // reads that result.
        GlobalScope.async(Dispatchers.Default) {
            setResult(doInBackground(*input))
        }.await()
        GlobalScope.launch(Dispatchers.Main) {
            onPostExecute(getResult())
        }
    }
    fun execute(vararg input: Any?): Unit {
        GlobalScope.launch(Dispatchers.Main) {
            onPreExecute()
            callAsync(*input)
        }
    }

    fun getResult(): Any? = result

    fun setResult(result: Any?): Unit {
        this.result = result
    }
}
