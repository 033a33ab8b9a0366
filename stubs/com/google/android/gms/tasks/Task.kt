// Stand-in for Play services tasks: the outcome of an asynchronous call, delivered to its listeners on the main thread.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> internal constructor() {
    private val lock = Any()
    private var complete = false
    private var result: T? = null
    private var exception: Exception? = null
    private val successListeners = mutableListOf<OnSuccessListener<in T>>()
    private val failureListeners = mutableListOf<OnFailureListener>()

    val isComplete: Boolean
        get() = synchronized(lock) { complete }

    val isSuccessful: Boolean
        get() = synchronized(lock) { complete && exception == null }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        synchronized(lock) {
            if (!complete) {
                successListeners += listener
                return this
            }
        }
        if (exception == null) deliver { @Suppress("UNCHECKED_CAST") listener.onSuccess(result as T) }
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        synchronized(lock) {
            if (!complete) {
                failureListeners += listener
                return this
            }
        }
        exception?.let { e -> deliver { listener.onFailure(e) } }
        return this
    }

    internal fun complete(value: T?, error: Exception?) {
        val onSuccess: List<OnSuccessListener<in T>>
        val onFailure: List<OnFailureListener>
        synchronized(lock) {
            check(!complete) { "Task is already complete" }
            complete = true
            result = value
            exception = error
            onSuccess = successListeners.toList()
            onFailure = failureListeners.toList()
            successListeners.clear()
            failureListeners.clear()
        }
        if (error == null) {
            @Suppress("UNCHECKED_CAST")
            onSuccess.forEach { l -> deliver { l.onSuccess(value as T) } }
        } else {
            onFailure.forEach { l -> deliver { l.onFailure(error) } }
        }
    }

    private fun deliver(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Task<T>().also { it.complete(result, null) }

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = Task<T>().also { it.complete(null, e) }
}
