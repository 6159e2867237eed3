/*
 * Keeps one timeout per work token. startTimer schedules a TaskRunnable after ninety minutes and
 * records it in a map guarded by lock. cancelTimer removes that record and hands the runnable to
 * scheduler.a. Starting the same token twice replaces the map entry, but the earlier runnable
 * stays scheduled.
 */
package app.work

import androidx.work.impl.c_2
import androidx.work.impl.o_2
import androidx.work.impl.v_2
import androidx.work.impl.w_2

import app.tasks.TaskRunnable

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class WorkTimer(runnableScheduler: c_2, backgroundExecutor: w_2) {
    val scheduler: c_2 = runnableScheduler
    val listener: v_2 = backgroundExecutor
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    val timeouts = LinkedHashMap<o_2, Runnable>()

    fun cancelTimer(token: o_2) {
        val runnable: Runnable?
        synchronized(lock) {
            runnable = timeouts.remove(token)
        }
        // A token that has no timer is ignored.
        if (runnable != null) {
            scheduler.a(runnable)
        }
    }

    fun startTimer(workSpec: o_2) {
        val runnable: Runnable = TaskRunnable(this, 1, workSpec)
        synchronized(lock) { timeouts[workSpec] = runnable }
        scheduler.b(timeoutMillis, runnable)
    }
}
