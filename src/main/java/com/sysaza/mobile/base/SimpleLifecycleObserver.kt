/*
 * Adapts DefaultLifecycleObserver so subclasses override only resumeEvent and pauseEvent, which
 * onResume and onPause forward to. The other callbacks just call the interface defaults.
 */
package com.sysaza.mobile.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SimpleLifecycleObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeEvent()
    }

    /**
     * Empty by default, so a subclass overrides only the events it needs.
     */
    open fun resumeEvent() {}

    override fun onPause(owner: LifecycleOwner) {
        pauseEvent()
    }

    open fun pauseEvent() {}

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

}
