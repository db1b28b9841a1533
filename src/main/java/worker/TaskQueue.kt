package worker

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the posted tasks one after another, in order, on one background thread named [name]. */
class TaskQueue(name: String) {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, name) }

    fun post(task: Runnable) {
        executor.execute(task)
    }
}
