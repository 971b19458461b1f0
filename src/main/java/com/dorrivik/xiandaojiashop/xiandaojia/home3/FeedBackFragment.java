/*
 * Feedback screen: trims the typed text, rejects it if empty, otherwise posts it with the session
 * uid to the feedback endpoint, then shows a fixed success toast and closes the host activity
 * after 500 ms.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FeedBackFragment extends TitleFragment {

    /**
     * Both fields are injected by ButterKnife.bind in onCreateView and are null before it runs.
     */
    @BindView(R.id.clearEditText1)
    EditText clearEditText1;
    @BindView(R.id.okID)
    TextView okID;

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.feedbackfragment_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.okID)
    public void onViewClicked() {
        // Trimming first means whitespace-only input such as "   " counts as empty and is not
        // sent.
        if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
            ToastUtil.show("反馈内容不能为空");
        } else {
            // The text is read and trimmed again, so the server receives it without leading or
            // trailing spaces.
            feedMe(clearEditText1.getText().toString().trim());
        }
    }

    private void feedMe(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.feedback, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The toast text is fixed and does not use anything in resultBean.
                ToastUtil.show("反馈成功");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        act.finish();
                    }
                }, 500);
            }

            // A failure does nothing here, so the screen stays open with the text still entered.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
