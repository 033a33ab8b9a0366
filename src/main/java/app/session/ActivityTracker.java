/*
 * Tracks activity lifecycle events to tell listeners when the app enters or leaves the foreground,
 * and when SDK screens appear or disappear. onActivityStarted and onActivityStopped keep a set of
 * the hash codes of started activities and a separate count of started SdkBaseActivity instances.
 * The first entry into either one fires onForeground or onNetflixUiShown, and the last exit fires
 * onBackground or onNetflixUiHidden. onActivityResumed keeps the newest resumed activity through a
 * weak reference and hands it, if still reachable, to each registered ActivityListener.
 */
package app.session;

import android.app.Activity;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import app.ui.visibility.UiVisibilityListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityTracker extends ActivityCallbacks implements AccountState {
	/**
	 * Starts at 1 in the constructor, goes up on each resume and down on each pause, so one resume
	 * followed by its pause returns it to 1.
	 */
	public final AtomicInteger resumeCount;
	/**
	 * Holds the hash codes of activities that have started and not yet stopped; getColumnName
	 * reports whether this set is non-empty.
	 */
	public final HashSet<Integer> startedActivities;
	/**
	 * Counts SdkBaseActivity starts minus stops; the shown and hidden UI callbacks fire when the
	 * count moves away from or back to zero.
	 */
	public final AtomicInteger sdkActivityCount;
	public final List<LifecycleCallbacks> listeners;
	/**
	 * Wrapped as a synchronized set, so iterating it must hold its lock, as onActivityResumed
	 * does.
	 */
	public final Set<ActivityListener> tasks;
	public final List<UiVisibilityListener> uiListeners;
	/**
	 * Weak, so tracking an activity does not stop it from being garbage collected, which means it
	 * can read as null later.
	 */
	public WeakReference<Activity> currentActivity;

	/**
	 * The contains check keeps a listener from being registered twice, so it receives each
	 * callback once.
	 */
	public final void addListener(LifecycleCallbacks listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public final void addUiListener(UiVisibilityListener listener) {
		if (!uiListeners.contains(listener)) {
			uiListeners.add(listener);
		}
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		super.onActivityResumed(activity);
		resumeCount.incrementAndGet();
		currentActivity = new WeakReference<>(activity);
		Log.a(logTag, resumedMessage);
		synchronized (tasks) {
			for (final ActivityListener task : tasks) {
				// Re-read for each task because the weak reference can be cleared at any point;
				// tasks are skipped while it returns null.
				final Activity resumed = getCurrentActivity();
				if (resumed != null) {
					task.onActivityAvailable(resumed);
				}
			}
		}
		Log.d(logTag, resumedPrefix + activity.getClass().getCanonicalName());
	}

	/**
	 * Returns null before the first resume and after the referenced activity has been collected.
	 */
	public final Activity getCurrentActivity() {
		return (currentActivity != null) ? currentActivity.get() : null;
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		super.onActivityPaused(activity);
		Log.d(logTag, pausedPrefix + activity.getClass().getCanonicalName());
		resumeCount.decrementAndGet();
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		Log.c(logTag, startedFormat, activity.getClass().getCanonicalName());
		final boolean isNewSdkActivity = activity instanceof SdkBaseActivity;
		// A repeated start for a hash code already in the set only logs, so counters, callbacks
		// and the state manager are not triggered again.
		if (startedActivities.contains(activity.hashCode())) {
			Log.c(logTag, alreadyTrackedFormat, activity.getClass().getCanonicalName());
		} else {
			if (isNewSdkActivity) {
				Log.a(logTag, sdkStartPrefix + sdkActivityCount.get());
				// Sampled before the increment. When two SDK activities start in turn, the first
				// sees 0 and fires onNetflixUiShown, and the second sees 1 and only logs.
				final boolean alreadyStarted = sdkActivityCount.get() > 0;
				sdkActivityCount.incrementAndGet();
				if (!alreadyStarted) {
					Log.a(logTag, firstStartedMessage);
					for (final UiVisibilityListener listener : uiListeners) {
						listener.onNetflixUiShown();
					}
				} else {
					Log.a(logTag, alreadyStartedMessage);
				}
			}
			// Must be read before the add below. Starting A with an empty set makes this true;
			// starting B afterwards finds {A} and skips the foreground callbacks.
			final boolean firstActivity = startedActivities.size() <= 0;
			startedActivities.add(activity.hashCode());
			if (firstActivity) {
				Log.a(logTag, listenersNotifyMessage);
				// True here because the hash code was just added, so listeners get onForeground
				// whenever the set was empty beforehand.
				final boolean foreground = getColumnName();
				if (foreground) {
					// Iterating a synchronized list requires holding the list's own lock.
					synchronized (listeners) {
						for (final LifecycleCallbacks listener : listeners) {
							listener.onForeground(this);
						}
					}
				}
			} else {
				Log.a(logTag, listenersSkipMessage);
			}
			NetflixActivityStateManager netflixActivityStateManager = NetflixActivityStateManager.INSTANCE;
			netflixActivityStateManager.onAnyActivityStart(activity);
		}

	}

	@Override
	public final void onActivityStopped(Activity activity) {
		Log.c(logTag, stoppedFormat, activity.getClass().getCanonicalName());
		// Each stopped SdkBaseActivity decrements the count, and onNetflixUiHidden fires when it
		// reaches zero or below. Stopping two of two gives 2→1, which only logs, then 1→0, which
		// fires hidden.
		if (activity instanceof SdkBaseActivity) {
			Log.a(logTag, sdkStopPrefix + sdkActivityCount.get());
			sdkActivityCount.decrementAndGet();
			if (sdkActivityCount.get() > 0) {
				Log.f(logTag, sdkRemainingMessage);
			} else {
				Log.a(logTag, uiHiddenMessage);
				for (final UiVisibilityListener listener : uiListeners) {
					listener.onNetflixUiHidden();
				}
			}
		}
		// Read before removal, so the background check below runs only if something was tracked.
		final boolean wasForeground = startedActivities.size() > 0;
		startedActivities.remove(activity.hashCode());
		if (wasForeground) {
			Log.a(logTag, stopNotifyMessage);
			// Stays true while other tracked activities remain. Stopping B from {A, B} leaves {A}
			// and sends nothing; stopping A next empties the set and calls onBackground on each
			// listener.
			boolean foreground = getColumnName();
			if (!foreground) {
				synchronized (listeners) {
					for (final LifecycleCallbacks listener : listeners) {
						Log.a(logTag, listenerNotifyFormat, listener.getClass().getSimpleName());
						listener.onBackground(this);
					}
				}
			}
		} else {
			Log.a(logTag, stopNoTaskMessage);
		}
	}

	public final boolean getColumnName() {
		final boolean value = startedActivities.size() > 0;
		Log.a(logTag, hasActivitiesFormat, value);
		return value;
	}

	/**
	 * Starts with no tracked activities, an SDK count of 0 and a resume count of 1; all three
	 * listener collections are synchronized wrappers.
	 */
	public ActivityTracker(final PlatformClientContext context) {
		this.resumeCount = new AtomicInteger(1);
		this.startedActivities = new HashSet<>();
		this.sdkActivityCount = new AtomicInteger();
		this.listeners = Collections.synchronizedList(new ArrayList<>());
		this.tasks = Collections.synchronizedSet(new HashSet<>());
		this.uiListeners = Collections.synchronizedList(new ArrayList<>());
		Log.a(logTag, constructorMessage);
		context.getContext();
	}
	static String constructorMessage;
	static String firstStartedMessage;
	static String listenersSkipMessage;
	static String uiHiddenMessage;
	static String sdkStartPrefix;
	static String alreadyStartedMessage;
	static String resumedMessage;
	static String logTag;
	static String startedFormat;
	static String sdkRemainingMessage;
	static String sdkStopPrefix;
	static String alreadyTrackedFormat;
	static String stopNoTaskMessage;
	static String hasActivitiesFormat;
	static String stopNotifyMessage;
	static String listenersNotifyMessage;
	static String stoppedFormat;
	static String pausedPrefix;
	static String resumedPrefix;
	static String listenerNotifyFormat;
	static {
		// Fills the log tag and message fields once, when the class loads.
		initStrings64(false);
	}

	/**
	 * Passing true runs the assignments twice, because the recursive call passes false; each run
	 * reassigns every field through DefaultStatus.decodeString.
	 */
	public static void initStrings64(boolean emptyStringHack) {
		if (emptyStringHack) initStrings64(false);
		constructorMessage = DefaultStatus.decodeString("");
		firstStartedMessage = DefaultStatus.decodeString("");
		listenersSkipMessage = DefaultStatus.decodeString("");
		uiHiddenMessage = DefaultStatus.decodeString("");
		sdkStartPrefix = DefaultStatus.decodeString("");
		alreadyStartedMessage = DefaultStatus.decodeString("");
		resumedMessage = DefaultStatus.decodeString("");
		logTag = DefaultStatus.decodeString("");
		startedFormat = DefaultStatus.decodeString("");
		sdkRemainingMessage = DefaultStatus.decodeString("");
		sdkStopPrefix = DefaultStatus.decodeString("");
		alreadyTrackedFormat = DefaultStatus.decodeString("");
		stopNoTaskMessage = DefaultStatus.decodeString("");
		hasActivitiesFormat = DefaultStatus.decodeString("");
		stopNotifyMessage = DefaultStatus.decodeString("");
		listenersNotifyMessage = DefaultStatus.decodeString("");
		stoppedFormat = DefaultStatus.decodeString("");
		pausedPrefix = DefaultStatus.decodeString("");
		resumedPrefix = DefaultStatus.decodeString("");
		listenerNotifyFormat = DefaultStatus.decodeString("");
	}
}
