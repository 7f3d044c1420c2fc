/*
 * Creates a popup view for a ShadowActivity, shows it in a window pinned to the top of the screen,
 * and tears it down when the activity is destroyed. create builds the PopupView, takes the
 * activity's WindowManager, registers the Pudding as a lifecycle observer, lets the caller
 * configure the view through transformer, then posts a ToastShowTask to the main thread. show adds
 * the view to the window, schedules dismissTask and attaches clickHandler to the body view. The
 * shared instances map is keyed by an owner's toString and cleared for that owner in onDestroy.
 */
package com.brinevo.pudding

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.popup.ClickHandler
import app.popup.PopupView
import app.popup.PuddingDismissTask
import com.tencent.shadow.core.runtime.ShadowActivity
import com.xqyy.xqyy.sleep.R
import tasks.ToastShowTask

class Pudding : LifecycleObserver {
    /**
     * Set only by create; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var choco: PopupView
    @JvmField
    var windowManager: WindowManager? = null

    companion object {
        @JvmField
        val instances: MutableMap<String, Pudding> = LinkedHashMap()
        @JvmStatic
        fun create(activity: ShadowActivity, transformer: (PopupView) -> Unit): Pudding {
            val pudding = Pudding()
            pudding.choco = PopupView(activity)
            pudding.windowManager = activity.windowManager
            // Registered before the task is posted, so onDestroy still runs if the activity is
            // destroyed before the popup appears.
            activity.lifecycle.addObserver(pudding)
            transformer(pudding.choco)
            // Posted rather than run directly, so it executes on the main thread after transformer
            // has configured the view and create has returned.
            Handler(Looper.getMainLooper()).post(ToastShowTask(activity, pudding, 1))
            return pudding
        }
    }

    private val dismissTask = PuddingDismissTask(this)
    private val clickHandler = ClickHandler(this, 0)

    fun show(duration: Long) {
        // With a null windowManager the view is never added, yet the dismiss timer and click
        // listener below are still set.
        windowManager?.let {
            try {
                // Width -1 fills the parent and height -2 wraps content; the apply block then
                // replaces the constructor's type and flags and sets top gravity.
                it.addView(choco, WindowManager.LayoutParams(
                    -1, -2, 0, 0, -2).apply {
                    height=-2
                    gravity = Gravity.TOP
                    flags = 196872
                    type = 1002
                })
            } catch (e: Exception) {
                // A failed addView is only printed, and show carries on.
                e.printStackTrace()
            }
        }
        // duration is in milliseconds, as postDelayed expects; dismissTask runs once after it.
        choco.postDelayed(dismissTask, duration)
        // Throws if the popup layout has no view with id body.
        choco.findViewById<ConstraintLayout>(R.id.body)!!.setOnClickListener(clickHandler)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        choco.dismiss(true)
        owner.lifecycle.removeObserver(this)
        if (instances.containsKey(owner.toString())) {
            instances.remove(owner.toString())
        }
    }
}
