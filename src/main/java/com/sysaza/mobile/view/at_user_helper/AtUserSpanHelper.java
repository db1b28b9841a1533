/*
 * Converts between the raw mention markup @{name:…,uid:…} and on-screen "@name" spans in an
 * EditText or TextView. insertAtUser writes a tag with formatAtTag and then runs
 * linkAtUsersWithColor. That step collapses each tag into "@name" and attaches an
 * AtUserForegroundColorSpan holding the name, uid and full tag; restoreAtMarkup later swaps those
 * spans back to their tags. lockSelectionToSpans widens selections to whole mentions, and
 * removeAtSpansInRange deletes what is left of a mention when an edit cuts into it. insertAtUser
 * and removeAtSpanSilently detach the caller's TextWatcher around their edits so their own changes
 * don't reach it.
 */
package com.sysaza.mobile.view.at_user_helper;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.OnAtClickListener;
import util.UidCipher;

/**
 * Holds only static helpers; being abstract keeps it from being instantiated.
 */
public abstract class AtUserSpanHelper
{
    /**
     ** 锁定选择区域内容为完整的选择内容
     * */
    public static void lockSelectionToSpans(SelectionEditText editText)
    {
        // Runs on every selection change and moves any selection end that falls strictly inside a
        // mention span out to that span's edge. Ends already on an edge are left alone, so the
        // selection set here causes no further widening.
        editText.addOnSelectionChangeListener((selStart, selEnd) ->
        {
            Editable editable = editText.getText();
            if (editable instanceof SpannableStringBuilder)
            {
                SpannableStringBuilder spannable = (SpannableStringBuilder) editable;
                AtUserForegroundColorSpan[] spans = spannable.getSpans(0, spannable.length(), AtUserForegroundColorSpan.class);
                for (AtUserForegroundColorSpan span : spans)
                {
                    int spanStart = spannable.getSpanStart(span);
                    int spanEnd = spannable.getSpanEnd(span);
                    boolean change = false;
                    if (selStart > spanStart && selStart < spanEnd)
                    {// 1.开始光标
                        selStart = spanStart;
                        change = true;
                    }
                    // Example: span 4..9 and caret 6..6 give selStart 4 and selEnd 9, so tapping
                    // inside a mention selects all of it.
                    if (selEnd < spanEnd && selEnd > spanStart)
                    {// 2.结束光标
                        selEnd = spanEnd;
                        change = true;
                    }
                    if (change)
                    { // 3. 如果两个光标只要有一个被修改
                        if (selStart >= 0 && selEnd >= 0)
                        {
                            editText.setSelection(selStart, selEnd);// 4. 根据新位置修改
                        }
                    }
                }
            }
        });
    }

    /**
    * description: 插入@的用户文本
    *
    * @param editText     源文本
    * @param name         名称
    * @param uid          id
    * @param isAtBack     是否末尾添加
    * @param watcher      文本监听者
    * @param defaultColor 默认颜色
    */
    public static void insertAtUser(EditText editText, String name, String uid, TextWatcher watcher, int defaultColor, boolean isAtBack)
    {
        // Nothing is inserted, and the watcher is left attached, when either name or uid is empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(uid)) return;
        // 先移除编辑改变监听,防止重复触发
        editText.removeTextChangedListener(watcher);
        // 格式化插入@内容
        String atContent = formatAtTag(name, UidCipher.encode(uid));
        // 获取原有文本的长度
        int oldTextLength = editText.length();
        // 获取当前光标尾部位置
        int cursorPosition = editText.getSelectionEnd();
        if (!TextUtils.isEmpty(editText.getText().toString()))
        {
            // isAtBack true inserts at the caret; false replaces the one character just before the
            // caret, such as an @ the user has just typed.
            if (isAtBack)
            {
                editText.getText().replace(cursorPosition, cursorPosition, atContent);
            } else
            {
                editText.getText().replace(cursorPosition - 1, cursorPosition, atContent);
            }
        } else
        {
            editText.setText(atContent);
        }
        // 适用上超链接后文本
        editText.setText(linkAtUsersWithColor(editText.getText(), defaultColor));
        // @用户后文本长度的变化
        int atContentLength = editText.length() - oldTextLength;
        // 计算新的光标位置
        int newCursorPosition = atContentLength + cursorPosition;
        // The length change is measured after linking, so it counts "@name " rather than the raw
        // tag. Example: with "hi @" and the caret at 4, isAtBack false gives "hi @Tom " of length
        // 8, a change of 4 and a new caret at 8.
        if (newCursorPosition >= 0)
        {
            editText.setSelection(newCursorPosition);
        }
        // 添加编辑改变监听
        editText.addTextChangedListener(watcher);
    }

    /**
    * description: 格式化@用户展示文本
    */
    public static String formatAtTag(String name, String uid)
    {
        // The trailing space is outside the pattern that linkAtUsers matches, so it stays as plain
        // text after the mention.
        return "@{" + "name:" + name + "," + "uid:" + uid + "} ";
    }

    /**
    * description: 是否是@符号
    */
    public static boolean isAtCharBefore(String editable, String source, int cursorPosition)
    {
        if (TextUtils.isEmpty(source)) return false;
        // Only a growing text counts: if the new text is no longer than a non-empty old text, the
        // change is a deletion or replacement and the result is false. Example: old "hi", new
        // "hi@" and cursor 3 check the character at index 2.
        if (!TextUtils.isEmpty(editable) && source.length() <= editable.length()) return false;
        if (source.length() < 1) return false;
        int atPosition = cursorPosition - 1;
        if (atPosition < 0) return false;
        CharSequence subString = source.subSequence(atPosition, cursorPosition);
        return subString.equals("@");
    }

    /**
    * description: 是否仅包含数字
    */
    public static boolean isDigitsOnly(String str)
    {
        if (null == str || str.isEmpty())
        {
            return false;
        }
        for (char c : str.toCharArray())
        {
            if (!Character.isDigit(c))
            {
                return false;
            }
        }
        return true;
    }

    /**
    * description: 删除指定的EditText中的AtUserSpan,删除后的文本为source
    */
    public static boolean removeAtSpanSilently(EditText editText, TextWatcher watcher, CharSequence editable, CharSequence source, Editable destination, int curStart, int curEnd)
    {
        // 先移除编辑改变监听,防止重复触发
        editText.removeTextChangedListener(watcher);
        // 删除@span
        boolean execute = removeAtSpansInRange(editText, editable, source, destination, curStart, curEnd);
        // 添加编辑改变监听
        editText.addTextChangedListener(watcher);
        return execute;
    }

    /**
     * Handles an edit that overlaps a mention. editable is the text before the change and source
     * the text after it, destination is where leftover mention characters are deleted, and
     * curStart..curEnd is the edited range in old positions. Returns true if any span was cut
     * back.
     */
    public static boolean removeAtSpansInRange(EditText editText, CharSequence editable, CharSequence source, Editable destination, int curStart, int curEnd)
    {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(editable)) return false;
        if (!(source instanceof SpannableStringBuilder) || !(editable instanceof SpannableStringBuilder)) return false;
        // Only shrinking edits are handled; an equal or longer result returns false at once.
        if (source.length() >= editable.length()) return false;
        SpannableStringBuilder editableText = (SpannableStringBuilder) editable;
        AtUserForegroundColorSpan[] spans = editableText.getSpans(0, editableText.length(), AtUserForegroundColorSpan.class);
        boolean executeDelete = false;
        for (AtUserForegroundColorSpan span : spans)
        {
            int spanStart = editableText.getSpanStart(span);
            int spanEnd = editableText.getSpanEnd(span);
            // 光标位于span末尾时,恢复原文本并选中整个span
            if (curStart == curEnd && curEnd == spanEnd)
            {
                // With a collapsed cursor at a mention's end, the old text, spans included, is put
                // back and the whole mention selected, so a backspace there first selects the
                // mention.
                editText.setText(editable);
                editText.setSelection(spanStart, spanEnd);
                continue;
            }

            // An edit covering a whole span ends the loop with false, even if earlier spans were
            // already cut back. For a cut at a span's end, span 5..10 and edit 8..12 delete 5..8,
            // the head of the span left in the new text.
            if (curStart <= spanStart && curEnd >= spanEnd)
            {
                // 编辑范围完全覆盖了span区间,不做处理
                return false;
            } else if (curStart <= spanStart && curEnd > spanStart)
            {
                // 编辑范围覆盖了span的开始位置
                int deleteLen = spanEnd - curEnd;
                // Example: span 5..10 and edit 3..7; in the new text the span's last 3 characters
                // sit at 3..6, so deleteLen 3 removes them.
                destination.delete(curStart, curStart + deleteLen);
            } else if (curStart < spanEnd && curEnd >= spanEnd)
            {
                // 编辑范围覆盖了span的结束位置,删除span开始到编辑开始位置的字符
                destination.delete(spanStart, curStart);
            } else
            {
                // Edits that don't touch this span leave it as it is.
                continue;
            }
            // 移除已处理的span
            editableText.removeSpan(span);
            // The span is removed from the old text so it isn't handled again; executeDelete
            // reports that destination was changed.
            executeDelete = true;
        }
        return executeDelete;
    }

    /**
    * description: 配色连接用户
    */
    public static CharSequence linkAtUsersWithColor(CharSequence text, int linkColor)
    {
        return linkAtUsers(text, linkColor, null);
    }

    public static CharSequence linkAtUsers(CharSequence text, @ColorInt int linkColor, final OnAtClickListener onAtClickListener)
    {
        if (TextUtils.isEmpty(text)) return text;
        // @字符前缀
        final String atBeginStr = "@";
        // 根据字符串创建一个新的支持修改替换spannableString
        SpannableStringBuilder temp = new SpannableStringBuilder(text);
        // name is matched lazily up to the first ",uid:" and may hold any character, newlines
        // included. uid must be letters and digits only, or the tag stays as raw text.
        Pattern pattern = Pattern.compile("@\\{name:([\\s\\S]*?),uid:([A-Za-z0-9]+)\\}");
        Matcher matcher = pattern.matcher(text);
        // The matcher runs over the unchanged text while replacements shrink temp, so bias holds
        // the total shrink so far and maps match positions into temp. Example: "hi
        // @{name:Tom,uid:ab12}" matches at 3..23 and becomes "@Tom" at 3..7, and bias grows by 16
        // for later matches.
        int bias = 0;
        while (matcher.find())
        {
            // 获取正则匹配到的字符@{***,***}的name属性的值
            String name = matcher.group(1);
            // 获取正则匹配到的字符@{***,***}的uid属性的值
            String uid = matcher.group(2);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(uid))
            {
                // @要显示到EditView的用户内容
                String displayName = atBeginStr + name;
                // @到EditView的用户内容-标签-开始坐标
                final int replaceStart = matcher.start() - bias;
                // @到EditView的用户内容-标签-结束坐标
                final int replaceEnd = replaceStart + displayName.length();
                // @到EditView的用户内容-标签-替换区间（@{name:***,uid:***}-->@***）
                temp.replace(matcher.start() - bias, matcher.end() - bias, displayName);
                bias += (matcher.end() - matcher.start() - displayName.length());
                // A zero linkColor skips the AtUserForegroundColorSpan, so such mentions are not
                // seen by lockSelectionToSpans, removeAtSpansInRange or restoreAtMarkup.
                if (linkColor != 0)
                {
                    // 自定义ForegroundColorSpan
                    AtUserForegroundColorSpan span = new AtUserForegroundColorSpan(linkColor);
                    span.name = name;
                    span.uid = uid;
                    // The full tag, without its trailing space, is kept so restoreAtMarkup can put
                    // it back. Exclusive-exclusive flags keep text typed right before or after
                    // "@name" out of the span.
                    span.atContent = matcher.group();
                    // 设置@到EditView的用户内容-标签-区间的文本前景色
                    temp.setSpan(span, replaceStart, replaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 设置@到EditView的用户内容-标签-区间的点击事件
                if (onAtClickListener != null)
                {
                    temp.setSpan(new ClickableSpan()
                    {
                        @Override
                        public void onClick(View widget)
                        {
                            // The click clears the widget's selection first and assumes the widget
                            // is a TextView whose text is Spannable.
                            Selection.removeSelection((Spannable) ((TextView) widget).getText());
                            String userId = uid;
                            if (!TextUtils.isEmpty(uid))
                            {
                                // The uid from the tag is passed through UidCipher.decode,
                                // matching the UidCipher.encode used in insertAtUser.
                                userId = UidCipher.decode(uid);
                            }
                            onAtClickListener.onClick(userId);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds)
                        {
                            super.updateDrawState(ds);
                            // The colour is set after super so linkColor overrides the default
                            // link colour, shown with no underline or bold.
                            ds.setColor(linkColor);
                            // 去掉超链接点击下划线
                            ds.setUnderlineText(false);
                            // 取消粗体
                            ds.setFakeBoldText(false);
                        }
                    }, replaceStart, replaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return temp;
    }

    /**
    * description: 展示@文本
    */
    public static CharSequence toDisplayAtText(CharSequence text)
    {
        if (TextUtils.isEmpty(text)) return text;
        final String AtBeginStr = "@";
        // 根据字符串创建一个新的支持修改替换spannableString
        SpannableStringBuilder temp = new SpannableStringBuilder(text);
        // 正则获取特殊字符内容 格式@{name:***,uid:***}
        Pattern pattern = Pattern.compile("@\\{name:([\\s\\S]*?),uid:([A-Za-z0-9]+)\\}");
        Matcher matcher = pattern.matcher(text);
        int bias = 0;
        while (matcher.find())
        {
            // 获取正则匹配到的字符@{***,***}的name属性的值
            String name = matcher.group(1);
            // 获取正则匹配到的字符@{***,***}的uid属性的值
            String uid = matcher.group(2);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(uid))
            {
                // 需要替换的字符
                String replaceContent = AtBeginStr + name + " ";
                // 用@name代替原有的@{name:***,uid:***}字符串,即可隐藏原有@{***,***}
                temp.replace(matcher.start() - bias, matcher.end() - bias, replaceContent);
                // Uses the same bias mapping as linkAtUsers; each tag becomes "@name " and no new
                // spans are added, so the result is for plain display.
                bias += matcher.end() - matcher.start() - replaceContent.length();
            }
        }
        return temp;
    }

    public static long parseUidOrZero(String uid)
    {
        if (TextUtils.isEmpty(uid)) return 0;
        // Empty or non-digit input gives 0; a digit string beyond the long range makes
        // Long.parseLong throw NumberFormatException.
        return isDigitsOnly(uid) ? Long.parseLong(uid) : 0;
    }

    /**
     * Makes the whole text one mention with a numeric uid; unlike linkAtUsers, the click passes
     * the uid as its decimal string with no decoding.
     */
    public static CharSequence createUserSpan(CharSequence text, int uid, int linkColor, final OnAtClickListener listener)
    {
        if (TextUtils.isEmpty(text)) return text;
        // 根据字符串创建一个新的支持修改替换spannableString
        SpannableStringBuilder temp = new SpannableStringBuilder(text);
        // @到EditView的用户内容-标签-开始坐标
        final int replaceStart = 0;
        // @到EditView的用户内容-标签-结束坐标
        final int replaceEnd = replaceStart + text.length();

        if (linkColor != 0)
        {
            // 自定义ForegroundColorSpan
            AtUserForegroundColorSpan span = new AtUserForegroundColorSpan(linkColor);
            span.name = text.toString();
            span.uid = String.valueOf(uid);
            // 设置@到EditView的用户内容-标签-区间的文本前景色
            temp.setSpan(span, replaceStart, replaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置@到EditView的用户内容-标签-区间的点击事件
        if (listener != null)
        {
            temp.setSpan(new ClickableSpan()
            {
                @Override
                public void onClick(@NonNull View widget)
                {
                    // 移除选择后回调点击
                    Selection.removeSelection((Spannable) ((TextView) widget).getText());
                    listener.onClick(String.valueOf(uid));
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    super.updateDrawState(ds);
                    ds.setColor(linkColor);
                    // 去掉超链接点击下划线
                    ds.setUnderlineText(false);
                    // 取消粗体
                    ds.setFakeBoldText(false);
                }
            }, replaceStart, replaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return temp;
    }

    /**
    * description: 将EditText中的@用户span恢复为原始的@{name:***,uid:***}文本
    */
    public static Editable restoreAtMarkup(Editable source)
    {
        // Empty input, and text that is not a SpannableStringBuilder, come back unchanged.
        if (TextUtils.isEmpty(source)) return source;
        if (source instanceof SpannableStringBuilder)
        {
            SpannableStringBuilder spannable = (SpannableStringBuilder) source;
            int sourceLength = spannable.length();
            AtUserForegroundColorSpan[] spans = spannable.getSpans(0, sourceLength, AtUserForegroundColorSpan.class);
            for (AtUserForegroundColorSpan span : spans)
            {
                // Each span's positions are read just before its replacement, so shifts from
                // earlier replacements in this loop are already taken into account.
                source.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), span.atContent);
            }
        }
        return source;
    }

}
