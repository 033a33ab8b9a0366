/*
 * Suspends a coroutine until an activity that satisfies a predicate becomes available.
 * awaitActivity wraps the continuation in a PredicateListener, hands it back through the caller's
 * ObjectRef and adds it to activityFinder.activityHolder.tasks. Each activity passed to
 * onActivityAvailable is tested, and one the predicate accepts resumes the suspended call with
 * that activity. The log tags and messages come from DecodeContinuation when each companion loads.
 */
package app.activity

import android.app.Activity
import com.netflix.mediaclient.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import app.session.ActivityListener

internal object ActivityWaiter {

  internal lateinit var waitMessage: String

  internal lateinit var illegalStateMessage: String

  internal lateinit var logTag: String

  init {
    initStrings(false)
  }

  @JvmStatic
  fun initStrings(reload: Boolean) {
    if (reload) {
      initStrings(false)
    }
    waitMessage = DecodeContinuation.decodeString("")
    illegalStateMessage = DecodeContinuation.decodeString("")
    logTag = DecodeContinuation.decodeString("")
  }

  suspend fun awaitActivity(
    initialSelection: Ref.ObjectRef<ActivityListener>,
    activityFinder: ActivityFinder,
    predicate: (Activity) -> Boolean
  ): Activity {
    return suspendCoroutine { continuation ->
      val listener = PredicateListener(predicate, continuation)
      // The caller's ObjectRef receives the listener before it is registered, so the caller holds
      // the same object that sits in the tasks list.
      initialSelection.element = listener
      activityFinder.activityHolder.tasks.add(listener)
      Log.d(logTag, waitMessage)
    }
  }

  internal class PredicateListener(
    private val predicate: (Activity) -> Boolean,
    private val continuation: Continuation<Activity>
  ) : ActivityListener {

    /**
     * Activities the predicate rejects are only logged, and the coroutine stays suspended until a
     * later call passes.
     */
    override fun onActivityAvailable(activity: Activity) {
      Log.d(logTag, checkingPrefix + activity.componentName)
      if (predicate(activity)) {
        Log.d(logTag, foundPrefix + activity.componentName)
        continuation.resume(activity)
      }
    }

    companion object {
      internal lateinit var foundPrefix: String

      internal lateinit var activityParamName: String

      internal lateinit var logTag: String

      internal lateinit var checkingPrefix: String

      init {
        initStrings(false)
      }

      @JvmStatic
      fun initStrings(reload: Boolean) {
        if (reload) {
          initStrings(false)
        }
        foundPrefix = DecodeContinuation.decodeString("")
        activityParamName = DecodeContinuation.decodeString("")
        logTag = DecodeContinuation.decodeString("")
        checkingPrefix = DecodeContinuation.decodeString("")
      }
    }
  }
}
