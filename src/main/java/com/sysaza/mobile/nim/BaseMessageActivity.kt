/*
 * Chat screen base. onCreate reads the "account" extra into sessionId, which is empty when the
 * extra is absent. It then calls initBinding, initToolBar and fragment in that order, and puts the
 * returned fragment into its containerId, replacing whatever is there. setToolBar keeps the found
 * Toolbar so setSubTitle can change it later.
 */
package com.sysaza.mobile.nim

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.netease.nim.uikit.model.ToolBarOptions

/**
 * A chat screen: the peer's account comes in the "account" extra; the subclass sets its content
 * (initBinding), its toolbar, and the MessageFragment put into that fragment's container.
 */
abstract class BaseMessageActivity : AppCompatActivity() {

    lateinit var sessionId: String

    /**
     * Assigned in onCreate from fragment(). Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageFragment: MessageFragment

    private var toolbar: Toolbar? = null

    protected abstract fun initBinding()

    protected abstract fun fragment(): MessageFragment

    protected abstract fun initToolBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionId = intent.getStringExtra("account").orEmpty()
        // initBinding runs first, so a subclass that sets its content view there gives setToolBar
        // and the fragment transaction views to find.
        initBinding()
        initToolBar()
        messageFragment = fragment()
        supportFragmentManager.beginTransaction()
            .replace(messageFragment.containerId, messageFragment)
            .commit()
    }

    protected fun setToolBar(toolBarId: Int, options: ToolBarOptions) {
        // If the ID is not in the layout, toolbar stays null, the options are not applied, and
        // setSubTitle does nothing.
        toolbar = findViewById<Toolbar>(toolBarId)?.apply {
            title = options.titleString.orEmpty()
            if (options.isNeedNavigate) {
                // Navigation click closes the activity.
                setNavigationOnClickListener { finish() }
            }
        }
    }

    protected fun setSubTitle(subTitle: String?) {
        toolbar?.subtitle = subTitle
    }
}
