/*
 * Runs a withdrawal screen. A three-page pager holds the payout forms, three buttons mirror the
 * page, and the shared field type records the active page so that setState can bold the matching
 * button. Tapping OK checks the amount. tiXianPreMethod then reads the active page's details,
 * sends the user to set a payment password if the session flag is not "1", and otherwise opens a
 * password dialog. Confirming the password calls applyWithdrawMe, which posts the withdrawal; a
 * successful reply shows a hint whose confirm closes the host.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.xiandaojiashop.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.SetTxPswFra;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.TiXian1Fragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.TiXian2Fragment;
import com.dorrivik.xiandaojiashop.xiandaojia.listfragment.TiXian3Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

//提现页面
public class TiXianFragment extends TitleFragment {
    private static final String TAG = "TiXianFragment";
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;

    /**
     * These hold the three pages so tiXianPreMethod can ask them for account details; the adapter
     * overwrites them with whatever instances the pager actually shows.
     */
    private TiXian1Fragment type1Fragment;
    private TiXian2Fragment type2Fragment;
    private TiXian3Fragment type3Fragment;
    /**
     * Pages are stored in pager order, and index 0, 1 and 2 match the values of type and the
     * positions checked in the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "提现";
    }

    /**
     * Index of the active page (0 to 2), written by the buttons and the page listener and read by
     * setState and tiXianPreMethod; it starts at 0, the pager's first page.
     */
    private int type = 0;
    @BindView(R.id.clearEditText2)
    EditText clearEditText2;

    /**
     * Counts matches of c in s by scanning every character, so counter("1.2.3", '.') gives 2 and
     * an empty s gives 0.
     */
    public int counter(String s, char c) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c)
                count++;
        }
        return count;

    }

    /**
     * Caps the amount at two decimal places. It looks at the whole text as the edit would leave it,
     * so a pasted amount is cut to two decimals too.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, which cannot add decimals, so null accepts it
            // unchanged.
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            //按照 "." 符号 对整个String 进行分割
            String s = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            // Only the piece after the first dot is measured; trailing empty pieces are dropped,
            // so "12." splits to one piece and is accepted.
            String[] splitArray = s.split("\\.");
            if (splitArray.length > 1) {
                //小数点后的部分
                String dotValue = splitArray[1];
                // diff is how many characters exceed two decimals. For example, "12.34" with a
                // typed "5" gives 3-2 = 1, so the "5" is cut to nothing and rejected. "12.3" with
                // a "4" gives 0, so the digit is accepted.
                int diff = dotValue.length() - 2;
                if (diff > 0) {
                    // Trims diff characters off the end of the inserted text but never before
                    // start, so pasting "5.678" into an empty field keeps "5.67".
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }
    };
    /**
     * Read from the "tiXianType" argument and sent unchanged as the request's type field.
     */
    private String tiXianType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tixianfragment_layout, null);
        ButterKnife.bind(this, view);
        // Only digits and dots reach the field; the filter then caps the decimals.
        clearEditText1.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        clearEditText1.setFilters(new InputFilter[]{inputFilter});
        // The fragment must be created with an arguments Bundle, or this line throws.
        tiXianType = getArguments().getString("tiXianType");
        Log.i(TAG, "onCreateView: " + tiXianType);
        // The views are already bound, so setState can style the buttons; with type at 0 this
        // bolds btn1.
        setState();
        type1Fragment = TiXian1Fragment.newInstance();
        type2Fragment = TiXian2Fragment.newInstance();
        type3Fragment = TiXian3Fragment.newInstance();
        fragments.add(type1Fragment);
        fragments.add(type2Fragment);
        fragments.add(type3Fragment);

        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swiping updates type and the highlight, so the buttons and tiXianPreMethod
                // follow the visible page.
                type = i;
                setState();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return view;
    }

    /**
     * For type 0, 1 or 2, exactly one button ends up selected and bold; any other value leaves the
     * buttons as they are.
     */
    private void setState() {
        switch (type) {
            case 0:

                btn1.setSelected(true);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btn2.setSelected(false);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(false);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;

            case 1:
                btn1.setSelected(false);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(false);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setSelected(true);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;

            case 2:
                btn1.setSelected(false);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setSelected(false);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(true);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.okID})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // Does nothing if the page is already shown. Otherwise type and the highlight
                // change first, then setCurrentItem moves the pager, and its listener repeats the
                // same update.
                if (type != 0) {
                    type = 0;
                    setState();
                    viewPager.setCurrentItem(type);
                }
                break;
            case R.id.btn2:
                if (type != 1) {
                    type = 1;
                    setState();
                    viewPager.setCurrentItem(type);
                }

                break;
            case R.id.btn3:
                if (type != 2) {
                    type = 2;
                    setState();
                    viewPager.setCurrentItem(type);
                }

                break;
            case R.id.okID: {
                // The trimmed amount must not be empty; an empty field shows a toast and stops.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {//为空的时候
                    ToastUtil.show("提现金额不能为空");
                    return;
                } else {
                    // Both branches call tiXianPreMethod, so any amount with a dot, such as "0.5"
                    // or "5.", is passed on as typed.
                    if (clearEditText1.getText().toString().trim().contains(".")) {  //里面有点
                        if (clearEditText1.getText().toString().trim().endsWith(".")) {//以点结尾的
                            tiXianPreMethod();
                        } else {//以非点结尾的
                            tiXianPreMethod();
                        }
                    } else {
                        // A whole number that starts with zero, such as "0" or "05", is rejected
                        // and the field is cleared.
                        if (clearEditText1.getText().toString().trim().startsWith("0")) {
                            ToastUtil.show("金额输入错误,请重新输入");
                            clearEditText1.setText("");
                            return;
                        } else {
                            tiXianPreMethod();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Checks the active page's details and, if a payment password is set, opens the password
     * dialog. Each failing check shows a toast or navigates away, and nothing is sent; a type
     * outside 0 to 2 does nothing.
     */
    private void tiXianPreMethod() {
        if (type == 0) {
            String zhiFuBaoInfo = type1Fragment.getZhiFuBaoInfo();
            // The page returns "3" or "4" for the missing fields these toasts name; any other
            // value is read as the name and account joined by a comma.
            switch (zhiFuBaoInfo) {
                case "3": {
                    ToastUtil.show("支付宝姓名不能为空");
                    break;
                }
                case "4": {
                    ToastUtil.show("支付宝账号不能为空");
                    break;
                }
                default: {
                    // Expects at least two comma-separated pieces: the first is used as the name
                    // and the second as the account.
                    String[] zhifubao = zhiFuBaoInfo.split(",");//支付宝
                    String zhbStr1 = zhifubao[0];//支付宝姓名
                    String zhbStr2 = zhifubao[1];//支付宝账号
                    Log.e(TAG, "onViewClicked: 支付宝提现" + "  http" + zhbStr1 + "---" + zhbStr2);
                    //------判断支付密码
                    if (!SPTool.getSessionValue("hasPayPassword").equals("1")) {
                        ActivitySwitcher.startFragment(act, SetTxPswFra.class);
                        return;
                    }
                    // The request is sent only from this success callback, with channel "1", the
                    // name as accountName, the account as account, and an empty bank and openid.
                    new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                        @Override
                        public void onSuccess(final String payWord) {
                            // Amount and remark are read when the password is confirmed, not when
                            // OK was tapped.
                            applyWithdrawMe(payWord, tiXianType, SPTool.getSessionValue("uid"),
                                    clearEditText1.getText().toString().trim(), "1", zhbStr1, "", zhbStr2, "",
                                    clearEditText2.getText().toString().trim());
                        }
                    }).show(getActivity().getSupportFragmentManager(), "Menu");
                }
            }
        } else if (type == 1) {

            String bankInfo = type2Fragment.getBankInfo();
            // "0", "1" and "2" mark the missing holder, card number and bank; any other value is
            // three comma-separated pieces.
            switch (bankInfo) {
                case "0": {
                    ToastUtil.show("持卡人姓名不能为空");
                    break;
                }
                case "1": {
                    ToastUtil.show("银行卡号不能为空");
                    break;
                }
                case "2": {
                    ToastUtil.show("开户行不能为空");
                    break;
                }
                default: {
                    String[] bankInfoStr = bankInfo.split(",");//银行卡

                    String zhbStr1 = bankInfoStr[0];//银行卡持卡人姓名
                    String zhbStr2 = bankInfoStr[1];//银行卡号
                    String zhbStr3 = bankInfoStr[2];//开户行
                    Log.e(TAG, "onViewClicked: 银行卡提现" + "  http" + zhbStr1 + "---" + zhbStr2 + "---" + zhbStr3);

                    //------判断支付密码
                    if (!SPTool.getSessionValue("hasPayPassword").equals("1")) {
                        ActivitySwitcher.startFragment(act, SetTxPswFra.class);
                        return;
                    }
                    // Sends channel "3", with the holder as accountName, the bank (zhbStr3) as
                    // accountBank and the card number as account.
                    new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                        @Override
                        public void onSuccess(final String payWord) {
                            applyWithdrawMe(payWord, tiXianType, SPTool.getSessionValue("uid"),
                                    clearEditText1.getText().toString().trim(), "3", zhbStr1, zhbStr3, zhbStr2, "",
                                    clearEditText2.getText().toString().trim());
                        }
                    }).show(getActivity().getSupportFragmentManager(), "Menu");
                }
            }
        } else if (type == 2) {

            // This page supplies only an id; an empty id shows the authorize toast and stops
            // before the password check.
            String weiXinId = type3Fragment.getWeiXinId();
            if (TextUtils.isEmpty(weiXinId)) {
                ToastUtil.show("请先授权微信");
                return;
            }
            //------判断支付密码
            if (!SPTool.getSessionValue("hasPayPassword").equals("1")) {
                ActivitySwitcher.startFragment(act, SetTxPswFra.class);
                return;
            }
            Log.e(TAG, "onViewClicked: 微信提现" + "  http" + weiXinId);

            // Sends channel "2", with only openid filled and the name, bank and account left
            // empty.
            new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                @Override
                public void onSuccess(final String payWord) {
                    applyWithdrawMe(payWord, tiXianType, SPTool.getSessionValue("uid"),
                            clearEditText1.getText().toString().trim(), "2", "",
                            "", "", weiXinId, clearEditText2.getText().toString().trim());
                }
            }).show(getActivity().getSupportFragmentManager(), "Menu");
        }
    }

    /**
     * Puts every argument into one map posted as JSON; fields a channel does not use go out as
     * empty strings.
     */
    private void applyWithdrawMe(String payPassword, String type, String uid, String value, String withdrawChannel,
                                 String accountName, String accountBank, String account, String openid, String remarks) {
        Map<String, Object> params = new HashMap<>();
        params.put("payPassword", payPassword);
        params.put("type", type);
        params.put("uid", uid);
        params.put("value", value);
        params.put("withdrawChannel", withdrawChannel);//提现渠道 1:支付宝    2:微信     3:银行卡
        params.put("account", account);//账号
        params.put("accountBank", accountBank);//开户行
        params.put("accountName", accountName);//户名
        params.put("openid", openid);//微信openid
        params.put("remarks", remarks);//提现备注
        // On success, a hint says to wait for review and its confirm calls act.finishSelf; onError
        // is empty, so a failed request leaves the screen as it is.
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.applyWithdraw, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean bean) {
                        new CustomHintDialog(mContext, "提示", "请耐心等待审核，审核结果将以信息形式发送至您的手机！"
                                , "确定", new CustomHintDialog.OnConfirmClickListener() {
                            @Override
                            public void OnConfirm() {
                                act.finishSelf();
                            }
                        }).show();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                }
        );
    }

    /**
     * Serves pages by position from the list it is given.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        // A page that the pager restores after the view is recreated stands in for the one built
        // for it, so OK reads the page on screen.
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment page = (Fragment) super.instantiateItem(container, position);
            // Position 0 and 1 go to the first two fields and any other position to the third; a
            // page of another class at that position would throw ClassCastException.
            if (position == 0) {
                type1Fragment = (TiXian1Fragment) page;
            } else if (position == 1) {
                type2Fragment = (TiXian2Fragment) page;
            } else {
                type3Fragment = (TiXian3Fragment) page;
            }
            return page;
        }

    }
}
