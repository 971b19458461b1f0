/*
 * Hosts a rich-text editor screen. It loads HTML passed in the arguments, lets a style panel
 * format the text, inserts picked images and returns the finished HTML to the calling activity.
 * Picked images flow from onActivityResult into the editor by local path, into pathList, and
 * through Luban compression into uploadFile, whose response fills imageList with server URLs. The
 * two lists are paired by index: onRightClicked swaps each local path in the serialized HTML for
 * the URL at the same position, so it refuses to finish until both lists are the same size.
 */
package com.dorrivik.xiandaojiashop.html;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.actlink.NaviRightListener;
import com.dorrivik.xiandaojiashop.bean.ResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.imageloader.GlideEngine;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.StringUtil;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class TestHtmlFra extends TitleFragment implements NaviRightListener, View.OnClickListener, FontStylePanel.OnFontPanelListener, RichEditText.OnSelectChangeListener {
    private static final String TAG = "TestHtmlFra";

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private String htmlString;

    @Override
    public String getTitleName() {
        return "发布图文信息";
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain richEditText, fontStylePanel and tvUpImage. Binding fills those
        // fields before initView uses them, and the returned unbinder is released in
        // onDestroyView.
        rootView = inflater.inflate(R.layout.testhtml_activity, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        fontStylePanel.setOnFontPanelListener(this);
        richEditText.setOnSelectChangeListener(this);
        // Opens the picture selector with request code 0, and the chosen files come back through
        // onActivityResult. The limit is the current selectnumber, which stays 20 until insertImg
        // or pickPicture recomputes it.
        tvUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PictureSelector.create(act)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部文件 更换图片加载框架Glide
                            .maxSelectNum(selectnumber)// 数
                            .imageSpanCount(3)// 每行多少数
                            .isCamera(true)
                            .sizeMultiplier(0.5f)
                            .compress(true)// 压缩开启
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .enableCrop(false)// 要不要裁剪
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .showCropFrame(true)// 是否显示裁剪矩形边框(圆形裁剪时建议设为false)
                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                            .forResult(0);
                } else {
                    // Below Android 6.0 the same selector is opened through pickPicture, which
                    // first recomputes the remaining image slots.
                    pickPicture();
                }
            }
        });
        initRichTextCon();


        // Runs after initRichTextCon, so a non-empty htmlString replaces the parsed argument
        // content with its raw markup as plain text.
        if (!TextUtils.isEmpty(htmlString)) {
            richEditText.setText(htmlString);
        }
    }

    /**
     * No view is registered with this handler; tvUpImage uses its own anonymous listener.
     */
    @Override
    public void onClick(View v) {

    }

    private void initRichTextCon() {
        // getArguments() must be non-null here. A missing key gives null, which isEmpty treats
        // like an empty string, so the editor is left blank.
        String html_content = getArguments().getString("htmlString");
        if (!TextUtils.isEmpty(html_content)) {
            Log.d("richText", "html转span:" + html_content);
            Log.i(TAG, "initRichTextCon: ------>");
            // Parses the HTML into styled spans, with a RichEditImageGetter built on the editor
            // passed as the image getter for img tags.
            Spanned spanned = CustomHtml.fromHtml(html_content, 0, new RichEditImageGetter(getContext(), richEditText), null);
            richEditText.setText(spanned);
        }
    }

    @Override
    public String rightText() {
        // Label of the navigation bar's right button; its click arrives in onRightClicked.
        return "完成";
    }

    String html;
    String gid;

    @Override
    public void onRightClicked(View v) {
        // Serializes the editor's current spans back to HTML, so every style and image inserted so
        // far is included.
        html = CustomHtml.toHtml(richEditText.getEditableText(), 0);
        if (TextUtils.isEmpty(html)) {
            ToastUtil.show("内容不能为空");
            return;
        }
        // This is a plain substring test, so any content containing the letters img takes this
        // branch. When no image was picked, both lists are empty and the sizes still match.
        if (html.contains("img")) {
            // pathList grows as soon as images are picked, but imageList grows only when an upload
            // succeeds, so a pending or failed upload leaves the sizes unequal. Example: pathList
            // [p1, p2] with imageList [u1, u2] turns every p1 into u1 and every p2 into u2.
            if (imageList.size() == pathList.size()) {
                for (int i = 0; i < pathList.size(); i++) {
                    html = html.replace(pathList.get(i), imageList.get(i));
                }
                Intent intent = new Intent();
                intent.putExtra("html", html);
                // imageList is sent as its toString form, such as [u1, u2], not as an array extra.
                // 222 is the result code the calling activity receives.
                intent.putExtra("imageList", imageList.toString());
                act.setResult(222, intent);
                act.finish();
            } else {
                ToastUtil.show("图片未上传完成");
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("html", html);
            intent.putExtra("imageList", imageList.toString());
            act.setResult(222, intent);
            act.finish();
        }

    }


    /**
     * Posts all compressed files under the single form key file. On success, each returned URL is
     * appended to imageList in response order, and onRightClicked relies on that order to pair the
     * URLs with pathList.
     */
    private void uploadFile(List<File> files) {
        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("file", files);
        mOkHttpHelper.post_file(mContext, NetClass.uploadFile, filesParams, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                List<String> dataarr = resultBean.urls;
                for (int i = 0; i < dataarr.size(); i++) {
                    imageList.add(dataarr.get(i));
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The style setters below pass each panel choice straight to the editor.
     */
    @Override
    public void setBold(boolean isBold) {
        richEditText.setBold(isBold);
    }

    @Override
    public void setItalic(boolean isItalic) {
        richEditText.setItalic(isItalic);
    }

    @Override
    public void setUnderline(boolean isUnderline) {
        richEditText.setUnderline(isUnderline);
    }

    @Override
    public void setStreak(boolean isStreak) {
        richEditText.setStreak(isStreak);
    }

    @Override
    public void insertImg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Counts the remaining image slots out of six from the img src values in the current
            // HTML; two images already present give 6 - 2 = 4. The result is stored in
            // selectnumber, which the tvUpImage picker also reads.
            selectnumber = 6 - getImgStrList(CustomHtml.toHtml(richEditText.getEditableText(), 0)).size();
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部文件 更换图片加载框架Glide
                    .maxSelectNum(100)// 数
                    .imageSpanCount(3)// 每行多少数
                    .isCamera(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)// 压缩开启
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .enableCrop(false)// 要不要裁剪
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .showCropFrame(true)// 是否显示裁剪矩形边框(圆形裁剪时建议设为false)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .forResult(0);
        } else {
            pickPicture();
        }
    }

    /**
     * Caps the selector at the remaining slot count just computed, so with two images already
     * present at most four more can be chosen.
     */
    private void pickPicture() {
        selectnumber = 6 - getImgStrList(CustomHtml.toHtml(richEditText.getEditableText(), 0)).size();
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部文件 更换图片加载框架Glide
                .maxSelectNum(selectnumber)// 数
                .imageSpanCount(3)// 每行多少数
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)// 压缩开启
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(false)// 要不要裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框(圆形裁剪时建议设为false)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(0);
    }

    @Override
    public void setFontSize(int size) {
        richEditText.setFontSize(size);
    }

    @Override
    public void setFontColor(int color) {
        richEditText.setFontColor(color);
    }

    /**
     * The editor reports a font style and the panel is initialised from it, keeping the panel's
     * controls in step with the text.
     */
    @Override
    public void onFontStyleChanged(FontStyle fontStyle) {
        fontStylePanel.initFontStyle(fontStyle);
    }

    @Override
    public void onSelect(int start, int end) {
//        Do Nothing
    }

    /**
     * Parallel lists holding the local paths of inserted images and the server URLs from uploads,
     * paired by index in onRightClicked. Both only grow in this class.
     */
    List<String> pathList = new ArrayList<>();
    List<String> imageList = new ArrayList<>();
    /**
     * Picker limit for tvUpImage. It starts at 20 and is replaced by the six-image remainder
     * whenever insertImg or pickPicture runs.
     */
    private int selectnumber = 20;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every non-null result is read as picture-selector output, whatever the request and
        // result codes; a null intent goes straight to super.
        if (data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<File> files = new ArrayList<>();
            try {
                for (int i = 0; i < selectList.size(); i++) {
                    // Above Android 9 the selector's Android Q path is used; on older versions
                    // getPath is used, or getRealPath when getPath is empty. The same string goes
                    // to pathList, Luban and the editor, so the replacement in onRightClicked
                    // depends on the editor writing that exact path into the HTML.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        pathList.add(selectList.get(i).getAndroidQToPath());
                        // Luban's get() compresses synchronously and returns the output files,
                        // which are gathered so the loop ends in a single upload.
                        files.addAll(Luban.with(mContext).load(selectList.get(i).getAndroidQToPath()).get());
                        richEditText.setImg(selectList.get(i).getAndroidQToPath());
                    } else {
                        if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                            pathList.add(selectList.get(i).getRealPath());
                            files.addAll(Luban.with(mContext).load(selectList.get(i).getRealPath()).get());
                            richEditText.setImg(selectList.get(i).getRealPath());
                        } else {
                            pathList.add(selectList.get(i).getPath());
                            files.addAll(Luban.with(mContext).load(selectList.get(i).getPath()).get());
                            richEditText.setImg(selectList.get(i).getPath());
                        }
                    }
                    Log.i(TAG, "onActivityResult: 打印选择的图片路径上传" + selectList.get(i).getPath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            uploadFile(files);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 正则表达式匹配图片路径
    private static List<String> getImgStrList(String htmlStr) {
        List<String> list = new ArrayList<>();
        String img = "";
        Pattern p_image;
        Matcher m_image;
        // The outer pattern finds img tags case-insensitively, and its greedy .* can stretch one
        // match over several tags on a line, so the inner loop collects every src inside each
        // match. The inner pattern needs a lowercase src. Example: <img src="a.jpg"> yields a.jpg,
        // with the capture stopping at a closing quote, a > or whitespace.
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            img = m_image.group();
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                String path = m.group(1);
                list.add(path);
                Log.e("path", path);
            }
        }
        return list;
    }

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set to null by unbind
     * in onDestroyView.
     */
    @BindView(R.id.richEditText)
    RichEditText richEditText;
    @BindView(R.id.fontStylePanel)
    FontStylePanel fontStylePanel;
    @BindView(R.id.tvUpImage)
    TextView tvUpImage;

    private Unbinder unbinder;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the three view fields are null, and a second unbind throws
        // IllegalStateException.
        unbinder.unbind();

    }
}
