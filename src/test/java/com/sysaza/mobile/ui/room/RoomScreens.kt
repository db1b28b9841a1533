package com.sysaza.mobile.ui.room

import android.content.Intent
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.ReUsedSocketManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logs [phone] in as a new user; the room socket then logs in as them, as after the app's own login. Returns the uid. */
fun logInForRooms(phone: String): Long {
    logInThroughApp(phone)
    ReUsedSocketManager.get().initIM()
    return AuthCoreImplKt.getCurrentUid()
}

/** The next screen the app started that is a [screen] (Robolectric keeps them in one queue). */
fun startedIntent(screen: Class<*>): Intent {
    var intent: Intent? = null
    waitUntil {
        intent = intent ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == screen.name }
        intent != null
    }
    return intent!!
}

