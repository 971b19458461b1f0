// Stand-in for XPopup (com.lxj.xpopup, not served): a full-screen dialog that pages through the images it is
// given, each loaded by the caller's loader.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class ImageViewerPopupView extends Dialog {

    private final ViewPager pager;
    private ImageView srcView;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<Object> urls,
                                OnSrcViewUpdateListener listener, XPopupImageLoader loader) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.srcView = srcView;
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                // A plain, unzoomable ImageView; XPopup's viewer also shows a page counter and a
                // save button, neither of which appears here.
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(v -> dismiss());
                loader.loadImage(index, urls.get(index), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                if (listener != null) {
                    listener.onSrcViewUpdate(ImageViewerPopupView.this, index);
                }
            }
        });
        setContentView(pager);
    }

    /**
     * The view is only stored; no open or close animation runs from it, whereas XPopup animates
     * the image out of and back into its source view.
     */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }
}
