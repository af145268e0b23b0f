/*
 * Runs tasks strictly in index order. Tasks are only stored until setTotalCount gives a count that
 * is not negative. After that, each addTask runs every waiting task in sequence.
 */
package com.ixrerex.boribori.util

import com.ixderex.common.logD

object SequenceQueue {

    private val tasks = mutableMapOf<Int, () -> Unit>()

    private var nextSeq = 0
    private var totalCount = -1

    fun addTask(index: Int, task: () -> Unit) {
        if(!tasks.containsKey(index))
            tasks[index] = task
        if(totalCount < 0) {
            logD("addTask($index), totalCount is $totalCount")
            return
        }

        drainTasks()
    }

    fun reset() {
        nextSeq = 0
        tasks.clear()
    }

    /**
     * Example: with a count of 3, adding 1 stores it, adding 0 runs 0 and 1, and adding 2 runs 2
     * and then resets.
     */
    fun drainTasks() {
        while (tasks.containsKey(nextSeq)) {
            val job = tasks.remove(nextSeq)
            job?.invoke()
            nextSeq++

            if(nextSeq >= totalCount)
                reset()
        }

    }

    fun setTotalCount(count: Int) {
        if(nextSeq == 0) this.totalCount = count
    }



}
