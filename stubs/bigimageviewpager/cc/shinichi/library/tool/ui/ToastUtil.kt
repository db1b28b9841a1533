// Stand-in for BigImageViewPager's ToastUtil (library not served).
package cc.shinichi.library.tool.ui

import android.content.Context
import android.widget.Toast

class ToastUtil private constructor() {
    companion object {
        val instance = ToastUtil()
    }

    fun showShort(context: Context, text: String) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
