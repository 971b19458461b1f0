/*
 * Supplies drawables for the images found in html. Each one starts as a grey placeholder the width
 * of the editor and half that height, while Glide loads the real image in the background. When the
 * image arrives it is added as a second level, sized to full width with its aspect ratio kept. The
 * editor's text is then set again so the layout picks up the new size.
 */
package com.dorrivik.xiandaojiashop.html;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 把 html 里的图片（本地路径或网址）加载进编辑框，按编辑框宽度显示
 */
public class RichEditImageGetter implements Html.ImageGetter {

    private final Context context;
    private final RichEditText editText;

    public RichEditImageGetter(Context context, RichEditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        // Level 0 is the grey placeholder, shown until the load finishes.
        holder.addLevel(0, 0, new ColorDrawable(0xffeeeeee));
        holder.setBounds(0, 0, editText.imageWidth(), editText.imageWidth() / 2);
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = editText.imageWidth();
                int height = resource.getIntrinsicWidth() <= 0 ? width / 2
                        : width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again makes the editor lay out again with the new drawable
                // bounds.
                editText.setText(editText.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
