/*
 * Toolbar view whose buttons forward style choices to a listener. The four style buttons toggle
 * their own selected state and send the new state. The image, small and big size, and red and
 * black color buttons each send a fixed action. initFontStyle syncs the four toggles to the style
 * at the cursor without calling the listener.
 */
package com.dorrivik.xiandaojiashop.html;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xiandaojiashop.R;

/**
 * 字体样式面板：粗体、斜体、下划线、删除线、字号、颜色和插入图片
 */
public class FontStylePanel extends LinearLayout {

    public interface OnFontPanelListener {
        void setBold(boolean isBold);

        void setItalic(boolean isItalic);

        void setUnderline(boolean isUnderline);

        void setStreak(boolean isStreak);

        void insertImg();

        void setFontSize(int size);

        void setFontColor(int color);
    }

    /**
     * Must be set before any tap, because every click handler calls it with no null check.
     */
    private OnFontPanelListener listener;
    private final TextView bold;
    private final TextView italic;
    private final TextView underline;
    private final TextView streak;

    public FontStylePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.font_style_panel, this, true);
        bold = findViewById(R.id.tvBold);
        italic = findViewById(R.id.tvItalic);
        underline = findViewById(R.id.tvUnderline);
        streak = findViewById(R.id.tvStreak);
        bold.setOnClickListener(v -> listener.setBold(toggle(v)));
        italic.setOnClickListener(v -> listener.setItalic(toggle(v)));
        underline.setOnClickListener(v -> listener.setUnderline(toggle(v)));
        streak.setOnClickListener(v -> listener.setStreak(toggle(v)));
        findViewById(R.id.tvImg).setOnClickListener(v -> listener.insertImg());
        // Sizes are in dp, since RichEditText builds its AbsoluteSizeSpan with the dip flag set.
        findViewById(R.id.tvSmall).setOnClickListener(v -> listener.setFontSize(14));
        findViewById(R.id.tvBig).setOnClickListener(v -> listener.setFontSize(20));
        findViewById(R.id.tvRed).setOnClickListener(v -> listener.setFontColor(Color.RED));
        findViewById(R.id.tvBlack).setOnClickListener(v -> listener.setFontColor(Color.BLACK));
    }

    private static boolean toggle(View v) {
        // Flips the selected state first and then returns it, so the listener gets the state the
        // button now shows.
        v.setSelected(!v.isSelected());
        return v.isSelected();
    }

    public void setOnFontPanelListener(OnFontPanelListener listener) {
        this.listener = listener;
    }

    public void initFontStyle(FontStyle fontStyle) {
        // Only the four toggles are synced, because the size and color buttons keep no selected
        // state.
        bold.setSelected(fontStyle.isBold);
        italic.setSelected(fontStyle.isItalic);
        underline.setSelected(fontStyle.isUnderline);
        streak.setSelected(fontStyle.isStreak);
    }
}
