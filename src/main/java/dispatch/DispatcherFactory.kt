/*
 * Supplies Firebase components with coroutine dispatchers backed by the executors the container
 * registers under the Background, Lightweight, Blocking and UiThread qualifiers. Each of the four
 * shared instances in the companion fixes an id. create looks up the executor for that id and
 * wraps it with asCoroutineDispatcher.
 */
package dispatch

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread

import java.util.concurrent.Executor

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * An id of 0, 1 or 2 selects the background, lightweight or blocking executor; any other value,
 * including 3, selects the UI-thread executor.
 */
class DispatcherFactory(val id: Int): ComponentFactory<CoroutineDispatcher> {

    companion object {
        val FIRST = DispatcherFactory(0)
        val SECOND = DispatcherFactory(1)
        val THIRD = DispatcherFactory(2)
        val FOURTH = DispatcherFactory(3)
    }

    override fun create(container: ComponentContainer): CoroutineDispatcher {
        return when (id) {
            0 -> (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    /**
     * Performs the same lookup as create, and each call returns a new dispatcher wrapping the
     * container's executor.
     */
    fun newDispatcher(container: ComponentContainer): CoroutineDispatcher {
        return when (id) {
            0 -> (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }
}
