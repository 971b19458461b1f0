/*
 * Shows one product's detail page to a seller. It fetches the product by the "id" argument, fills
 * a ViewPager with an optional video page and a carousel page, sets price, struck-through line
 * price and name, and shows either the list or the delist button from the returned state. The
 * detail URL loads in a WebView, its rendered HTML is read back through the local_obj bridge and
 * reloaded as data, and each img then gets a click handler that opens a full-screen preview
 * through jsCallJavaObj. Listing and delisting post the same endpoint with type "1" or "0",
 * broadcast event code 11 on EventBus, and re-run the detail request so the buttons follow the new
 * state.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;
import cn.ymex.widget.banner.Banner;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.bean.BannerBean;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.basices.ShopBannerFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.basices.VideoFragment;
import com.dorrivik.xiandaojiashop.utils.AppUtil;
import com.dorrivik.xiandaojiashop.utils.DataCleanManager;
import com.dorrivik.xiandaojiashop.view.NoScrollWebView;
import com.dorrivik.xiandaojiashop.view.ViewPagerAdapter;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.PingJiaListFragment;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Needs the "id" argument set before onCreateView; that one id drives the detail request, both
 * state changes and the comment-list screen.
 */
public class ProductDetailFragment extends TitleFragment {

    private static final String TAG = "ProductDetailFragment";

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private ViewPagerAdapter viewPagerAdapter;

    @BindView(R.id.banner)
    Banner banner;

    private JzvdStd mNiceVideoPlayer;

    private ArrayList<ImageInfo> imageInfo = new ArrayList<>();

    @BindView(R.id.tvDetailWeb)
    TextView tvDetailWeb;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvShangJia)
    TextView tvShangJia;

    List<BannerBean> bannerList = new ArrayList<>();
    @BindView(R.id.tvXiaJia)
    TextView tvXiaJia;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    /**
     * Created once in onCreateView and reused for the comment-list screen; each tap rewrites "oid"
     * and "gid", so repeated taps carry the same values.
     */
    private Bundle bundle;
    private String id;
    @BindView(R.id.okID1)//评论列表
            TextView okID1;
    @BindView(R.id.webView)
    NoScrollWebView webView;

    private String productImage;

    @Override
    public String getTitleName() {
        return "商品详情";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so container must be non-null here; the view is inflated
        // unattached and returned for the fragment to attach.
        View inflate = View.inflate(container.getContext(), R.layout.productdetailfragment_layout, null);
        ButterKnife.bind(this, inflate);
        bundle = new Bundle();
        // The arguments bundle must exist and hold "id"; the stored value is reused by every later
        // request.
        id = getArguments().getString("id");
        // The detail request only starts here; its callback fills the views later, after
        // clearAllCache has already run.
        goodsDetailMe(id);
        clearAllCache();
        return inflate;
    }

    private void clearAllCache() {
        DataCleanManager.clearAllCache(getActivity());// 清除应用缓存
        try {
            // Only the size lookup is guarded, because it may throw; the clear before it has
            // already happened either way.
            Log.i(TAG, "initViews: 剩余缓存" + DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tvShangJia, R.id.tvXiaJia, R.id.okID1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShangJia:
                // Listing runs at once with no confirmation, while delisting asks first.
                shangJia(id, 0);
                break;
            case R.id.tvXiaJia:
                StyledDialog.init(getActivity());
                // In this iOS-style alert the first button, "取消", does nothing; only the second,
                // "确定", calls XiaJiaProduct.
                StyledDialog.buildIosAlert("", "\r是否下架?", new MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override public void onSecond() {
                        XiaJiaProduct(id, 0);
                    }
                }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                        .setBtnText("取消", "确定").show();
                break;
            case R.id.okID1://评论列表
                // Passes an empty order id and the product id as "gid" to the comment list.
                bundle.putString("oid","");
                bundle.putString("gid",id);

                ActivitySwitcher.startFragment(getActivity(),PingJiaListFragment.class,bundle);
                break;
        }
    }

    private void goodsDetailMe(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The session uid goes with the product id in every request this screen sends.
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.goodsDetail, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {


                String[] imgs = cuiResultBean.carousel;
                // Clearing first matters because goodsDetailMe runs again after each state change;
                // without it, a product with 3 carousel images would show 6 after one reload.
                bannerListString.clear();
                for (int i = 0; i < imgs.length; i++) {
                    bannerListString.add(imgs[i]);
                }

                ArrayList<Fragment> fragmentsList = new ArrayList<>();

                // Page order is video first, then carousel. With video "v.mp4" and 2 images there
                // are 2 pages, video at index 0; with no video and an empty carousel the adapter
                // gets zero pages.
                if (!TextUtils.isEmpty(cuiResultBean.video)) {
                    fragmentsList.add(VideoFragment.newInstance(cuiResultBean.video, cuiResultBean.video));
                }
                if (cuiResultBean.carousel.length > 0) {
                    fragmentsList.add(ShopBannerFragment.newInstance(bannerListString));
                }
                // A new adapter on the activity's fragment manager replaces the old one on each
                // load.
                viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragmentsList);

                viewpager.setAdapter(viewPagerAdapter);

                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        Rect scrollBounds = new Rect();
                        nestedScrollView.getHitRect(scrollBounds);
                        viewpager.getLocalVisibleRect(scrollBounds);
                    }
                });

                tv1.setText(cuiResultBean.price);
                // For linePrice "99" this shows "¥ 99"; setFlags replaces all paint flags with
                // strike-through plus anti-alias, while tv1 shows the price exactly as sent.
                tv2.setText("¥ " + cuiResultBean.linePrice);
                tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv3.setText(cuiResultBean.name);
                loadWeb(cuiResultBean.detailUrl);
                String state = cuiResultBean.goodsState;
                // "1" means on sale, so only the delist button shows; "0" shows only the list
                // button; any other value leaves both as they were.
                switch (state) {

                    case "1":
                        tvShangJia.setVisibility(View.GONE);
                        tvXiaJia.setVisibility(View.VISIBLE);

                        break;
                    case "0":
                        tvShangJia.setVisibility(View.VISIBLE);
                        tvXiaJia.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Runs on each detail load, reinstalling both clients and both bridges before loading the url.
     */
    private void loadWeb(String url) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView; returning true tells the WebView the app
                // handled it.
                view.loadUrl(url);
                //  在当前WebView中加载url

                return true;
                // 消费掉该Url请求

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                /**每次页面开始加载的时候执行*/
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                /**每次页面结束加载的时候执行*/
                // The page that showSource loads as data is not read back again.
                if (!url.startsWith("data:")) {
                    // Reads the document's html innerHTML, wraps it in head tags and hands it to
                    // InJavaScriptLocalObj.showSource, which reloads it as a data page.
                    view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                            "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }
                super.onPageFinished(view, url);
                // Runs after both the remote page and the reloaded data page, so images in the
                // reloaded copy get click handlers too.
                setWebImageClick();
                //在js代码里面调用了Anroid代码
            }
        });
        WebSettings webSettings = webView.getSettings();
        // Both injected scripts and both bridges depend on JavaScript being on.
        webSettings.setJavaScriptEnabled(true);//打开 javascript
        webSettings.setPluginState(WebSettings.PluginState.ON);//允许使用插件 (支持 flash 之类)
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小

        webSettings.setAllowFileAccess(false); //不允许访问本地文件
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadWithOverviewMode(true);
        // The detail page is fetched from the network on each load rather than from the WebView
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content; the setting exists
            // only from API 21, hence the check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 和js交互

        webView.getSettings().setUseWideViewPort(true);
        // These names must match the scripts: "local_obj" in onPageFinished and "jsCallJavaObj" in
        // setWebImageClick.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String src) {
                // Builds a one-item list with the clicked src as both thumbnail and large image;
                // CURRENT_ITEM 0 opens that image, and the transition is set to no animation.
                ArrayList<ImageInfo> imgList = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.thumbnailUrl = src;
                imageInfo.bigImageUrl = src;
                imgList.add(imageInfo);

                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", imgList);
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(0, 0);

            }
        }, "jsCallJavaObj");//这里给js提供接口

        webView.loadUrl(url);
    }


    private void refreshHtmlContent(String content) {
        // AppUtil.getHtmlData wraps the captured markup; loading it as text/html in UTF-8 fires
        // onPageFinished again with a data URL.
        String html = AppUtil.getHtmlData(content);
        webView.loadData(html, "text/html", "UTF-8");
    }


    private int webY;
    private int evaluateY;

    /**
     * Returns the view's top y on screen, index 1 of getLocationOnScreen, or 0 for a null view.
     */
    private int getLocation(View v) {
        int[] l = new int[2];
        if (v == null)
            return 0;
        v.getLocationOnScreen(l);
        return l[1];
    }

    /**
     * Holds the carousel URLs from the latest detail response and is handed to
     * ShopBannerFragment.newInstance.
     */
    List<String> bannerListString = new ArrayList<>();

    private void setWebImageClick() {
        // Sets onclick on each img element present when it runs, passing this.src, the resolved
        // URL, to showBigImg; images added later get no handler.
        String jsonString = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()";

        // Guards the case where the view is gone when a page finishes.
        if (webView != null) {
            webView.loadUrl(jsonString);
        }
    }

    /**
     * JavaScript calls showSource on a WebView background thread, and WebView methods must run on
     * the UI thread, so the reload is posted to the view.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            webView.post(() -> refreshHtmlContent(html));
        }
    }


    private interface JsCallJavaObj {
        public void showBigImg(String src);
    }


    /**
     * Sends type "1" for the given id. On success it posts event code 11 with all other fields
     * null on the default EventBus, then reloads using the id field; errors are ignored, so the
     * buttons stay as they were.
     */
    private void shangJia(final String ids, final int i) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ids", ids);
        params.put("type", "1");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.updateGoodsState, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                EventBus.getDefault().post(new MessageEvent(11, null, null, null, null, null, null, null, null, null, null, null, null));
                goodsDetailMe(id);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same as shangJia but with type "0", and reached only through the confirm button of the
     * alert.
     */
    private void XiaJiaProduct(final String ids, final int po) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ids", ids);
        params.put("type", "0");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.updateGoodsState, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                EventBus.getDefault().post(new MessageEvent(11, null, null, null, null, null, null, null, null, null, null, null, null));
                goodsDetailMe(id);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
