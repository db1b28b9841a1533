/*
 * Wraps one fixed fragment as a no-argument producer that returns it on every call.
 */
package com.sysaza.mobile.ui.room.main

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) :
    Function0<Fragment?> {
    override fun invoke(): Fragment {
        return fragment
    }
}
