/*
 * Rich text editor that keeps a typing style. A style command applies to the selected text when
 * there is a selection; otherwise it is remembered and applied as spans to characters as they are
 * typed. A text watcher marks an edit as in progress, records the inserted range, and applies the
 * typing style to that range once the edit is done. When the cursor moves outside an edit, the
 * style of the character before the cursor is read and reported to the listener. That style
 * becomes the new typing style when the cursor is collapsed. Images are inserted as image spans
 * whose source is the file path.
 */
package com.dorrivik.xiandaojiashop.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dorrivik.xiandaojiashop.utils.StringUtilCui;

/**
 * 富文本编辑框：样式作用于选中的文字，没有选中时作用于之后输入的文字；可插入图片
 */
public class RichEditText extends EditText {

    public interface OnSelectChangeListener {
        void onFontStyleChanged(FontStyle fontStyle);

        void onSelect(int start, int end);
    }

    /**
     * Replaced whenever a collapsed cursor moves to other text, so a chosen style lasts only until
     * the cursor is moved.
     */
    private FontStyle typing = new FontStyle();
    /**
     * Optional. Without it, cursor moves neither report a style nor update the typing style.
     */
    private OnSelectChangeListener onSelectChangeListener;
    /** While text changes, the cursor moves before the typed text takes the typing style. */
    private boolean changing;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            // Range of the last change, carried from onTextChanged over to afterTextChanged.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changing = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only insertions are styled, because a pure deletion has count 0. Typing one
                // character at offset 1 gives start 1 and count 1, so spans cover 1 to 2. The
                // length check keeps that range inside the text.
                if (count > 0 && s.length() >= start + count) {
                    applyTyping(s, start, start + count);
                }
                changing = false;
            }
        });
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        onSelectChangeListener = listener;
    }

    int imageWidth() {
        // Content width inside the padding. Before layout getWidth is 0, so the screen width is
        // used instead.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    private void applyTyping(Editable s, int start, int end) {
        if (typing.isBold) {
            // Exclusive-exclusive spans do not grow when text is typed at their edges, so each
            // insertion gets spans of its own.
            s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (typing.isItalic) {
            s.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (typing.isUnderline) {
            s.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (typing.isStreak) {
            s.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A size or color of zero means unset, so plain typing adds no size or color span.
        if (typing.fontSize > 0) {
            s.setSpan(new AbsoluteSizeSpan(typing.fontSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (typing.color != 0) {
            s.setSpan(new ForegroundColorSpan(typing.color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Applies the style to the selection; false when nothing is selected, and the setters keep it for what is typed next. */
    private boolean style(Object span, Class<?> kind, boolean on) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // A collapsed cursor, or no selection at all (both ends -1), counts as nothing selected.
        if (start >= end) {
            return false;
        }
        Editable text = getEditableText();
        // Overlapping spans of the same kind are removed first, so a style can be turned off and
        // does not stack. For StyleSpan, only spans with the same style are removed, so turning
        // italic off keeps bold.
        for (Object old : text.getSpans(start, end, kind)) {
            if (!(old instanceof StyleSpan) || span instanceof StyleSpan
                    && ((StyleSpan) old).getStyle() == ((StyleSpan) span).getStyle()) {
                text.removeSpan(old);
            }
        }
        if (on) {
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }

    public void setBold(boolean isBold) {
        if (!style(new StyleSpan(Typeface.BOLD), StyleSpan.class, isBold)) {
            typing.isBold = isBold;
        }
    }

    public void setItalic(boolean isItalic) {
        if (!style(new StyleSpan(Typeface.ITALIC), StyleSpan.class, isItalic)) {
            typing.isItalic = isItalic;
        }
    }

    public void setUnderline(boolean isUnderline) {
        if (!style(new UnderlineSpan(), UnderlineSpan.class, isUnderline)) {
            typing.isUnderline = isUnderline;
        }
    }

    public void setStreak(boolean isStreak) {
        if (!style(new StrikethroughSpan(), StrikethroughSpan.class, isStreak)) {
            typing.isStreak = isStreak;
        }
    }

    public void setFontSize(int size) {
        // Size and color are always applied as on, so on a selection they replace the old span;
        // they are never cleared.
        if (!style(new AbsoluteSizeSpan(size, true), AbsoluteSizeSpan.class, true)) {
            typing.fontSize = size;
        }
    }

    public void setFontColor(int color) {
        if (!style(new ForegroundColorSpan(color), ForegroundColorSpan.class, true)) {
            typing.color = color;
        }
    }

    /** Inserts the image at the cursor; the html names it by its path. */
    public void setImg(String path) {
        // When getLocalBitmap returns null, a grey placeholder half the width high is used
        // instead.
        Bitmap bitmap = StringUtilCui.getLocalBitmap(path);
        Drawable drawable = bitmap == null ? new ColorDrawable(0xffeeeeee) : new BitmapDrawable(getResources(), bitmap);
        int width = imageWidth();
        // Full width with the aspect ratio kept: an 800x600 bitmap in an editor 1000 px wide gets
        // a height of 750.
        int height = bitmap == null || bitmap.getWidth() == 0 ? width / 2 : width * bitmap.getHeight() / bitmap.getWidth();
        drawable.setBounds(0, 0, width, height);
        // The object replacement character U+FFFC carries the image span. The span's source is the
        // path, which Html.toHtml writes as the img src.
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(new ImageSpan(drawable, path), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A selection start of -1 (no selection) becomes 0, so the image is inserted at the start.
        int at = Math.max(getSelectionStart(), 0);
        // Each insert passes through the text watcher, so the current typing style is also applied
        // to the inserted character and newline.
        getEditableText().insert(at, image);
        // The newline after the image puts the text that follows on its own line.
        getEditableText().insert(at + 1, "\n");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Skips selection changes caused by edits, so typing does not reset the typing style.
        if (onSelectChangeListener == null || changing) {
            return;
        }
        onSelectChangeListener.onSelect(selStart, selEnd);
        FontStyle style = new FontStyle();
        // Reads the spans on the character before the cursor: at selStart 5 the range is 4 to 5,
        // and at 0 it is 0 to 0.
        int at = Math.max(selStart - 1, 0);
        Editable text = getEditableText();
        for (StyleSpan span : text.getSpans(at, selStart, StyleSpan.class)) {
            // Several StyleSpans can cover the same character, so the flags are or-ed together.
            style.isBold |= span.getStyle() == Typeface.BOLD;
            style.isItalic |= span.getStyle() == Typeface.ITALIC;
        }
        style.isUnderline = text.getSpans(at, selStart, UnderlineSpan.class).length > 0;
        style.isStreak = text.getSpans(at, selStart, StrikethroughSpan.class).length > 0;
        for (AbsoluteSizeSpan span : text.getSpans(at, selStart, AbsoluteSizeSpan.class)) {
            // When several size spans match, the last one returned wins; the same holds for color
            // below.
            style.fontSize = span.getSize();
        }
        for (ForegroundColorSpan span : text.getSpans(at, selStart, ForegroundColorSpan.class)) {
            style.color = span.getForegroundColor();
        }
        // Only a collapsed cursor replaces the typing style; a range selection just reports its
        // style.
        if (selStart == selEnd) {
            typing = style;
        }
        onSelectChangeListener.onFontStyleChanged(style);
    }
}
