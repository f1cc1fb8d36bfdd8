package dispatch

import executors.FirstExecutor
import executors.FourthExecutor
import executors.SecondExecutor
import executors.ThirdExecutor

import java.util.concurrent.Executor

import components.ComponentContainer
import components.ComponentFactory
import components.Qualified

import kotlinx.coroutines.t0_2

/**
 * Builds one dispatcher per id, each backed by the executor registered under that id's qualifier;
 * ids 0 to 2 map to First, Second and Third, and any other id falls through to the Fourth
 * executor.
 */
class DispatcherFactory(val id: Int): ComponentFactory<t0_2> {

    companion object {
        val FIRST = DispatcherFactory(0)
        val SECOND = DispatcherFactory(1)
        val THIRD = DispatcherFactory(2)
        val FOURTH = DispatcherFactory(3)
    }

    override fun create(container: ComponentContainer): t0_2 {
        return when (id) {
            0 -> t0_2(container.get(Qualified(FirstExecutor::class.java, Executor::class.java)) as Executor)
            1 -> t0_2(container.get(Qualified(SecondExecutor::class.java, Executor::class.java)) as Executor)
            2 -> t0_2(container.get(Qualified(ThirdExecutor::class.java, Executor::class.java)) as Executor)
            else -> t0_2(container.get(Qualified(FourthExecutor::class.java, Executor::class.java)) as Executor)
        }
    }

    /**
     * Resolves the same executor as create for each id, so both paths hand back equivalent
     * dispatchers for one container.
     */
    fun newDispatcher(container: ComponentContainer): t0_2 {
        return when (id) {
            0 -> t0_2(container.get(Qualified(FirstExecutor::class.java, Executor::class.java)) as Executor)
            1 -> t0_2(container.get(Qualified(SecondExecutor::class.java, Executor::class.java)) as Executor)
            2 -> t0_2(container.get(Qualified(ThirdExecutor::class.java, Executor::class.java)) as Executor)
            else -> t0_2(container.get(Qualified(FourthExecutor::class.java, Executor::class.java)) as Executor)
        }
    }
}
