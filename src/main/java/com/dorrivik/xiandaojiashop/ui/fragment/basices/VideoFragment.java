/*
 * Plays one product video in a JzvdStd player with an empty title and a cover image. The video and
 * cover urls are taken from the arguments set by newInstance.
 */
package com.dorrivik.xiandaojiashop.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 商品视频：不显示标题，封面取自 cover（视频地址时为其首帧）
 */
public class VideoFragment extends Fragment {

    public static VideoFragment newInstance(String url, String cover) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("cover", cover);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The player is built from the container's context, so container must not be null.
        JzvdStd player = new JzvdStd(container.getContext());
        player.setUp(getArguments().getString("url"), "");
        // posterImageView shows the cover until playback starts.
        Glide.with(this).load(getArguments().getString("cover")).into(player.posterImageView);
        return player;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every time the page pauses, even briefly, every Jzvd player is stopped and released, not
        // only this one.
        Jzvd.releaseAllVideos();
    }
}
