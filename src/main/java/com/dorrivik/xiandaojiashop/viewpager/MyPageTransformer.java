/*
 * Shrinks each ViewPager page vertically as it leaves the centre. The scale runs linearly from 1
 * at position 0 down to MIN_SCALE_Y at ±1, and stays there beyond.
 */
package com.dorrivik.xiandaojiashop.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MyPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE_Y = 0.8f;
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position >= 1f || position <= -1f) {
            //1、划到下一张或者上一张
            page.setScaleY(MIN_SCALE_Y);
        }else if(position < 0){
            //2、翻动范围正在[-1 0) 正在划往上一张
            float scaleY = MIN_SCALE_Y + (position + 1f) * (1f - MIN_SCALE_Y);
            // At position -0.5 this gives 0.8 + 0.5 × 0.2 = 0.9, and both branches reach 1 at
            // position 0.
            page.setScaleY(scaleY);
        }else {
            //3、翻动范围正在[0,1)正在划往下一张
            float scaleY = MIN_SCALE_Y + (1f - position) * (1f - MIN_SCALE_Y);
            page.setScaleY(scaleY);
        }
    }
}
