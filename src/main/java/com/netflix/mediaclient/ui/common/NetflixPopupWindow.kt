/*
 * Shows a non-focusable, wrap-content popup near the top-right corner of an activity's content
 * view, and keeps it tied to that activity through application-wide lifecycle callbacks. show()
 * registers the callbacks once, records the activity's hashCode and asks the subclass to rebuild
 * its content. It then displays the window at once, or when the content view attaches. When the
 * anchor saves state, its hash goes into the bundle, and a newly created activity whose bundle
 * carries that hash becomes the new anchor and shows the popup again. Destroying the anchor
 * dismisses the window, and hide() also unregisters the callbacks.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.netflix.nfgsdk.R
import app.session.ActivityCallbacks

abstract class NetflixPopupWindow(context: Context) : PopupWindow() {

    private val application: Application
    /**
     * Position passed to every showAtLocation call; set by show() and reused when the popup is
     * shown again in a recreated activity.
     */
    private var location: Location
    /**
     * Lifecycle events from other activities are ignored by comparing their hashCode with this
     * value.
     */
    private var anchorActivityHash: Int
    /**
     * Keeps the callbacks from being registered twice; hide() clears it.
     */
    private var registered = false

    private val lifecycleCallbacks =
        object : ActivityCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // After rotation, the old activity saves hash H, and the new one is created with H
                // in its bundle, so it becomes the anchor.
                if (savedInstanceState != null &&
                    savedInstanceState.getInt(EXTRA_ACTIVITY_HASH_CODE) == anchorActivityHash)
                {
                    // Adopt the new activity's hash so later save and destroy events follow it.
                    anchorActivityHash = activity.hashCode()
                    val anchorView: View = activity.findViewById<View>(android.R.id.content)!!
                    // showAtLocation needs the view to be in a window, so an unattached view
                    // defers the show until attach.
                    if (anchorView.isAttachedToWindow) {
                        showAtLocation(anchorView, location.gravity, location.x, location.y)
                    } else {
                        anchorView.addOnAttachStateChangeListener(
                            object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(view: View) {
                                    this@NetflixPopupWindow.showAtLocation(
                                        anchorView,
                                        location.gravity,
                                        location.x,
                                        location.y
                                    )
                                    // Removed after one use, so later re-attaches do not show the
                                    // popup again.
                                    anchorView.removeOnAttachStateChangeListener(this)
                                }

                                override fun onViewDetachedFromWindow(view: View) {
                                    // do nothing
                                }
                            }
                        )
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // During recreation the old anchor is destroyed before the new one is created, so
                // the popup is dismissed here and shown again by onActivityCreated.
                if (activity.hashCode() == anchorActivityHash) {
                    dismiss()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity.hashCode() == anchorActivityHash) {
                    val hashCode = anchorActivityHash
                    outState.putInt(EXTRA_ACTIVITY_HASH_CODE, hashCode)
                }
            }
        }

    init {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)

        // A non-focusable popup leaves focus with the activity's own window.
        isFocusable = false
    }

    /**
     * Pixel offsets from the top-right corner; subclasses may override them.
     */
    open var marginX: Int = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
    open var marginY: Int = context.resources.getDimensionPixelSize(R.dimen.menu_margin)

    init {
        application = context.getApplicationContext() as Application
        anchorActivityHash = -1
        location = Location.NONE
    }

    /**
     * Called by show() with the activity before every display, so content is rebuilt each time.
     */
    abstract fun updateContentView(context: Context)

    fun show(activity: Activity) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            registered = true
            anchorActivityHash = activity.hashCode()
        }

        // Rebuilt on each call, so changed margins take effect on the next show.
        location = Location.create(marginX, marginY)
        updateContentView(activity)
        anchorActivityHash = activity.hashCode()
        // The !! throws if the activity has no content view.
        val anchorView: View = activity.findViewById<View>(android.R.id.content)!!
        if (anchorView.isAttachedToWindow) {
            showAtLocation(anchorView, location.gravity, location.x, location.y)
        } else {
            anchorView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        this@NetflixPopupWindow.showAtLocation(
                            anchorView,
                            location.gravity,
                            location.x,
                            location.y
                        )
                        anchorView.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        // do nothing
                    }
                }
            )
        }
    }

    open fun hide() {
        // Without unregistering, a later recreation could show the popup again.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        registered = false
        dismiss()
    }

    data class Location(var gravity: Int, var x: Int, var y: Int) {
        companion object {
            val NONE = Location(-1, -1, -1)

            /**
             * With margins 16 and 16, this yields gravity TOP|RIGHT, x=16 and y=16, placing the
             * popup 16px in from the right edge and 16px down from the top.
             */
            fun create(marginX: Int, marginY: Int): Location {
                return Location(
                    android.view.Gravity.TOP or android.view.Gravity.RIGHT,
                    marginX,
                    marginY
                )
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the anchor's hash is saved and read back.
         */
        const val EXTRA_ACTIVITY_HASH_CODE = ""
    }
}
