/*
 * An AppCompatTextView that falls back to a fixed message when drawing fails. Any exception from
 * super.onDraw replaces the text with drawErrorText, which setTextOnDrawError can change.
 */
package com.sysaza.mobile.view.juxiao;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView
{
    private String drawErrorText = "不支持该文本显示";

    public EmojiTextView(Context context)
    {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        try
        {
            super.onDraw(canvas);
        } catch (Exception e)
        {
            setText(drawErrorText);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type)
    {
        // Non-null text is first set as a SpannableString copy and then set again as given, so the
        // view ends up with the original text and type.
        if (text != null)
        {
            // 先以SpannableString设置文本
            Spannable spannable = new SpannableString(text);
            super.setText(spannable, type);
        }
        super.setText(text, type);
    }

    /**
    * description: emoji文本onDraw的错误显示
    */
    public void setTextOnDrawError(String errorText)
    {
        drawErrorText = errorText;
    }

}
