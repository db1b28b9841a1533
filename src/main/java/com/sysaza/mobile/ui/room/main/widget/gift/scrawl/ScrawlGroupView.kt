/*
 * Wraps a drawing panel and its toolbars in one layout that has an idle state, where only the
 * right toolbar shows, and a drawing state. Tapping the right toolbar calls enter, sets isInDraw
 * and shows the ScrawlView, divider, group and left toolbar. close hides them, clears the drawing
 * and calls exit. Each change list from the ScrawlView is passed on to onScrawlChangedListener and
 * also sets the opacity of the undo and eraser icons.
 */
package com.sysaza.mobile.ui.room.main.widget.gift.scrawl

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysaza.base.core.gift.scrawl.ScrawlGiftBean
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.LayoutScrawViewBinding
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class ScrawlGroupView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {
    var onScrawlChangedListener: ((List<ScrawlGiftBean>) -> Unit)? = null
    var binding = LayoutScrawViewBinding.inflate(LayoutInflater.from(context),this,true)

    var scrawlView:ScrawlView
    /**
     * True from a right toolbar tap until close runs, and only this class changes it.
     */
    var isInDraw = false
    var exit: (() -> Unit)? = null
    var enter: (() -> Unit)? = null

    init {
        scrawlView = binding.scrawlView
        binding.scrawlView.setOnScrawlChangedListener{
            onScrawlChangedListener?.invoke(it)
            // An empty list dims the undo and eraser icons to 0.5 alpha, and any entry brings them
            // back to full opacity.
            if (it.isEmpty()){
                binding.undoIcon.alpha = 0.5f
                binding.eraserIcon.alpha = 0.5f
            }else{
                binding.undoIcon.alpha = 1.0f
                binding.eraserIcon.alpha = 1.0f
            }
        }
        clickFun()

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun clickFun() {
        viewsNoRepeatClick(binding.rightToolbar, block = {
            enter?.invoke()
            isInDraw = true
            binding.rightToolbar.visibility = View.INVISIBLE
            binding.divider.setBackgroundColor(context.getColor(R.color.c_cc));
            listOf(scrawlView,binding.divider,binding.group,binding.leftToolbar).forEach {
                it.visibility = VISIBLE
            }
        })

        viewsNoRepeatClick(binding.closeIcon, block = {
            close()

        })

        viewsClick(binding.undoIcon) {
            scrawlView.undo()
        }
        viewsClick(binding.eraserIcon) {
            scrawlView.clear()
        }

        // Any touch on the drawing hides group. The listener returns what this layout's inherited
        // onTouchEvent gives for the event, and a true result stops the event from reaching the
        // ScrawlView's own onTouchEvent.
        binding.scrawlView.setOnTouchListener { _, motionEvent ->
            binding.group.visibility = GONE

            super.onTouchEvent(motionEvent)
        }

    }

    fun close(){
          isInDraw = false
          binding.rightToolbar.visibility = View.VISIBLE
          // The drawing is cleared before the views are hidden, so the next drawing session begins
          // on an empty canvas.
          binding.scrawlView.clear()
          listOf(scrawlView,binding.divider,binding.group,binding.leftToolbar).forEach {
              it.visibility = INVISIBLE
          }
          exit?.invoke()
    }


}
