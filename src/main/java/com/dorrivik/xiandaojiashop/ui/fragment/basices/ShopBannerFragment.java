/*
 * Shows a swipeable row of product images from a list of urls passed in as arguments. newInstance
 * copies the list into the fragment's Bundle. onCreateView builds a ViewPager whose adapter
 * creates one ImageView per page, loads its url with Glide and removes the view when the pager
 * releases the page.
 */
package com.dorrivik.xiandaojiashop.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorrivik.xiandaojiashop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品轮播图
 */
public class ShopBannerFragment extends Fragment {

    public static ShopBannerFragment newInstance(List<String> images) {
        ShopBannerFragment fragment = new ShopBannerFragment();
        Bundle bundle = new Bundle();
        // Copying into an ArrayList lets any List be stored, since the Bundle takes only an
        // ArrayList; images must not be null.
        bundle.putStringArrayList("images", new ArrayList<>(images));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the fragment was created with newInstance; without arguments, getArguments
        // returns null.
        List<String> images = getArguments().getStringArrayList("images");
        // The pager is built from the container's context, so container must not be null.
        ViewPager pager = new ViewPager(container.getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide is tied to this fragment, so loads follow its lifecycle; the placeholder
                // shows until the image arrives.
                Glide.with(ShopBannerFragment.this).load(images.get(position)).placeholder(R.mipmap.imageerror).into(image);
                parent.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                // Only the view is removed, so a page scrolled back to is built and loaded again.
                parent.removeView((View) object);
            }
        });
        return pager;
    }
}
