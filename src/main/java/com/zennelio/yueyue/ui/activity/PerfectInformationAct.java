/*
 * Collects optional profile details (industry, interests, self labels and a signature) on top of
 * the birth, name and sex passed in the starting Intent, and submits them through
 * TBasePresenterImp. The shared mapParam builds the request: onCreate seeds it, onActivityResult
 * adds each picked value, and the skip dialog fills any blanks with random picks. A successful
 * EDIT response triggers a LOGIN with the stored credentials, and getData handles both replies
 * before opening home. The skip path is a chain: industry is filled synchronously, then
 * InstreresTask, AddLabelTask, setSigntrue and requstEdit follow. Each stage is skipped when its
 * field already has text.
 */
package com.zennelio.yueyue.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.EditUserInfoEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.BingoDialog;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

//完善个人信息界面
public class PerfectInformationAct extends BaseActivity implements TBaseView {

    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @BindView(R.id.tv_informat1)
    TextView mTvInformat1;
    @BindView(R.id.tv_informat2)
    TextView mTvInformat2;
    @BindView(R.id.tv_informat3)
    TextView mTvInformat3;
    @BindView(R.id.tv_informat4)
    TextView mTvInformat4;
    @BindView(R.id.tv_informat_industry)
    TextView mTvInformatIndustry;
    @BindView(R.id.rl_informat_industry)
    RelativeLayout mRlInformatIndustry;
    @BindView(R.id.tv_informat_Interests)
    TextView mTvInformatInterests;
    @BindView(R.id.rl_informat_Interests)
    RelativeLayout mRlInformatInterests;
    @BindView(R.id.tv_informat_add_label)
    TextView mTvInformatAddLabel;
    @BindView(R.id.rl_informat_add_label)
    RelativeLayout mRlInformatAddLabel;
    @BindView(R.id.tv_informat_signature)
    TextView mTvInformatSignature;
    @BindView(R.id.rl_informat_signature)
    RelativeLayout mRlInformatSignature;
    @BindView(R.id.btn_nextstep)
    TextView mBtnNextstep;

    /**
     * Created anew on every ShowProgressBar call, so dismissPregressBar can only close the most
     * recently created dialog.
     */
    ProgressDialog mProgressBarInfo;

    private String TAG = "PerfectInformationActdxcm";

    private String mIndustry;//所属行业
    private String mInterests;//兴趣爱好
    private String mAddlabel;//自我标签
    private String mSignature;//签名
    /**
     * Parameters for api/user/edit under the server keys birth, uname, sex, work, favorite, mark
     * and sign; a later put for the same key replaces the earlier value.
     */
    Map<String, String> mapParam;

    /**
     * Reassigned for each request, first for EDIT and then for LOGIN, so it always refers to the
     * latest request.
     */
    private TBasePresenterImp basePresenter;

    /**
     * Binding must follow setContentView because ButterKnife looks the views up in the inflated
     * layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfectinformat);
        ButterKnife.bind(this);
        initToolbar();
        Intent intent = getIntent();
        String birth = intent.getStringExtra("birth");
        String uname = intent.getStringExtra("uname");
        // Sex defaults to 1 when the extra is absent and is stored as a string, so 2 becomes "2";
        // missing birth or uname extras go into the map as null values.
        int sex = intent.getIntExtra("sex", 1);
        mapParam = new HashMap<>();
        mapParam.put("birth", birth);
        mapParam.put("uname", uname);
        mapParam.put("sex", sex + "");

        Log.i(TAG, "onViewClicked: brith=" + birth + ";uname=" + uname + ";sex=" + sex);

    }

    /**
     * The right-hand text acts as the skip button and is routed through onViewClicked to
     * showMyDialog.
     */
    private void initToolbar() {
        mToolbarTitle.setText("完善资料");
        mToolbarRightText.setVisibility(View.VISIBLE);
        mToolbarRightText.setText("跳过");
        mToolbarRightIcon.setVisibility(View.GONE);
    }

    /**
     * Receives every presenter reply and dispatches on the request type that created it.
     */
    @Override
    public void getData(String data, ParamsEnum type) {

        switch (type) {
            case EDIT:
                EditUserInfoEntity editUserInfoEntity = new Gson().fromJson(data, EditUserInfoEntity.class);
                // The server code is compared as the string "200"; any other code shows the server
                // message and stops.
                if (editUserInfoEntity.getCode().equals("200")) {
                    // Logs in again with the mobile and password saved under "mobile" and
                    // "wordps", using empty strings when nothing was saved.
                    String mobile = (String) SPUtils.get(getApplicationContext(), "mobile", "");
                    String password = (String) SPUtils.get(getApplicationContext(), "wordps", "");
                    Map<String, String> map_login = new HashMap<>();
                    map_login.put("mobile", mobile);
                    map_login.put("passwd", password);
                    // The login reply comes back into this same method under the LOGIN case.
                    basePresenter = new TBasePresenterImp(ParamsEnum.LOGIN, this, "api/user/mobileLogin", map_login);
                    basePresenter.load();
                }else{
                    ToastUtilCenter.showToast(PerfectInformationAct.this,editUserInfoEntity.getMsg(),2);
                }
                break;
            case LOGIN:
                // Dismissed before parsing, so the spinner closes on both success and failure.
                dismissPregressBar();
                UserInfoEntity userInfoEntity = new Gson().fromJson(data, UserInfoEntity.class);
                if (userInfoEntity.getCode().equals("200")) {
                    // Stores the raw response JSON, not the parsed entity, under "userInfo".
                    SPUtils.put(getApplicationContext(), "userInfo", data);
                    // The push alias is the token with the uid appended directly after it, sent
                    // with sequence number 0.
                    JPushInterface.setAlias(this, 0, userInfoEntity.getData().getToken() + userInfoEntity.getData().getUid());
                    ActivityUtils.startHomeActivity(this);
                    // Finishing removes this screen, so back from home does not return to it.
                    finish();
                } else {
                    ToastUtilCenter.showToast(this, userInfoEntity.getMsg(), 2);
                }
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        ToastUtilCenter.showToast(this, entity.getMsg(), 2);
    }

    /**
     * Cancelled or failed results return early, so earlier selections stay unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;

        }
        // Request codes 119 to 122 match those sent from onViewClicked; each result is read from
        // the "tags" extra, shown, and stored under its server key.
        switch (requestCode) {
            case 119://所属行业
                mIndustry = data.getStringExtra("tags");
                mTvInformatIndustry.setText(mIndustry);
                mapParam.put("work", mIndustry);
                break;
            case 120://兴趣爱好
                mInterests = data.getStringExtra("tags");
                mTvInformatInterests.setText(mInterests);
                mapParam.put("favorite", mInterests);
                break;
            case 121://自我标签
                mAddlabel = data.getStringExtra("tags");
                mTvInformatAddLabel.setText(mAddlabel);
                mapParam.put("mark", mAddlabel);
                break;
            case 122://签名
                mSignature = data.getStringExtra("tags");
                mTvInformatSignature.setText(mSignature);
                mapParam.put("sign", mSignature);
                break;
        }
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.toolbar_right_text, R.id.rl_informat_industry, R.id.rl_informat_Interests, R.id.rl_informat_add_label, R.id.rl_informat_signature, R.id.btn_nextstep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.toolbar_right_text://跳过
                showMyDialog();
                break;
            case R.id.rl_informat_industry://所属行业
                // The current value is passed along with request code 119, and the picked result
                // comes back in onActivityResult.
                ActivityUtils.startInformatLabelAct(this, "industry", mIndustry, 119);
                break;
            case R.id.rl_informat_Interests://兴趣爱好
                ActivityUtils.startInformatLabelAct(this, "interests", mInterests, 120);
                break;
            case R.id.rl_informat_add_label://自我标签
                ActivityUtils.startInformatLabelAct(this, "addlabel", mAddlabel, 121);
                break;
            case R.id.rl_informat_signature://签名
                // The signature uses the edit screen rather than the label picker, but it follows
                // the same request code scheme.
                ActivityUtils.startEditActivity(this, "signature", mSignature, 122);
                break;
            case R.id.btn_nextstep://下一步
                // Validation reads the TextViews rather than the fields, and checks industry,
                // interests, labels and signature in that order; the first empty one shows a toast
                // and stops.
                if (TextUtils.isEmpty(mTvInformatIndustry.getText().toString().trim())) {
                    ToastUtilCenter.showToast(this, "请选择行业!", 2);
                    return;
                }
                if (TextUtils.isEmpty(mTvInformatInterests.getText().toString().trim())) {
                    ToastUtilCenter.showToast(this, "请选择兴趣爱好!", 2);
                    return;
                }
                if (TextUtils.isEmpty(mTvInformatAddLabel.getText().toString().trim())) {
                    ToastUtilCenter.showToast(this, "请选择个性标签!", 2);
                    return;
                }

                if (TextUtils.isEmpty(mTvInformatSignature.getText().toString().trim())) {
                    ToastUtilCenter.showToast(this, "请输入个人签名!", 2);
                    return;
                }

                // On success, getData continues the flow with the login request.
                basePresenter = new TBasePresenterImp(ParamsEnum.EDIT, this, "api/user/edit", mapParam);
                basePresenter.load();
                break;
        }
    }

    // 跳过
    private void showMyDialog() {

        // Only the customdialog_setting view gets a listener here; pressing it fills the empty
        // fields and submits.
        final BingoDialog mBingGoDialog = new BingoDialog();
        mBingGoDialog.initDialog(R.layout.dialog_infomation_jump, false, 0, new BingoDialog.GetViewFormGroup() {
            @Override
            public void onGroupChildget(View view) {

                ((TextView) view.findViewById(R.id.customdialog_title)).setText("");
                ((TextView) view.findViewById(R.id.customdialog_content)).setText("如果您未选择所在行业、兴趣爱好、自我标签，系统将自动为您匹配，登陆后可在个人页面修改！");
                view.findViewById(R.id.customdialog_setting).setOnClickListener(new View.OnClickListener() {//是

                    @Override
                    public void onClick(View v) {//所属行业
                        // Industry is the only stage filled synchronously, with one random entry
                        // of tags_industry.
                        if (TextUtils.isEmpty(mTvInformatIndustry.getText().toString().trim())) {
                            String[] strings = getResources().getStringArray(R.array.tags_industry);
                            // For an array of 8 entries, getNum(8) returns an index from 0 to 7.
                            String industry = strings[getNum(strings.length)];
                            mTvInformatIndustry.setText(industry);
                            mapParam.put("work", industry);
                        }

                        // When interests are empty, InstreresTask carries the rest of the chain in
                        // its onPostExecute, so this branch calls nothing further.
                        if (TextUtils.isEmpty(mTvInformatInterests.getText().toString().trim())) {
                            new InstreresTask().execute();

                        } else {
                            if (TextUtils.isEmpty(mTvInformatAddLabel.getText().toString().trim())) {
                                new AddLabelTask().execute();
                            } else {
                                setSigntrue();
                            }
                        }
                        // The dialog closes at once while any started task keeps running and later
                        // submits the request itself.
                        if (mBingGoDialog != null)
                            mBingGoDialog.dismiss();
                    }
                });
            }
        });
        mBingGoDialog.show(getSupportFragmentManager(), "photoDialog");
    }

    /**
     * Fills a blank signature with the text_sign_hint string before submitting; both branches end
     * in requstEdit, so the skip path bypasses the Next button's validation.
     */
    private void setSigntrue() {

        if (TextUtils.isEmpty(mTvInformatSignature.getText().toString().trim())) {
            mTvInformatSignature.setText(getString(R.string.text_sign_hint));
            mapParam.put("sign", getString(R.string.text_sign_hint));
            requstEdit();
        } else {
            requstEdit();
        }
    }

    /**
     * Sends the same EDIT request as the Next button, with the current contents of mapParam.
     */
    private void requstEdit() {
        basePresenter = new TBasePresenterImp(ParamsEnum.EDIT, this, "api/user/edit", mapParam);
        basePresenter.load();
    }

    /*
     * 返回[0, n)范围内的随机整数，n不大于0时返回0
     */
    public static int getNum(int n) {
        // For n = 5 it returns 0 to 4; for n = 0 or a negative n it returns 0 without drawing.
        if (n > 0) {
            Random rand = new Random();
            return rand.nextInt(n);
        } else {
            return 0;
        }
    }

    /**
     * 产生随机数
     */
    private Set<Integer> getRandom(int count, int size) {//count 产生范围的数，size 产生多少个数
        // Returns size distinct integers from 1 to count inclusive.
        Set<Integer> r = new HashSet<>();
        int i;
        // Adding a duplicate to the set returns false, so the loop repeats until the set holds
        // size elements.
        while (true) {
            // Math.random() lies in [0, 1), so with count = 9 the cast gives 1 to 9.
            i = (int) (Math.random() * count + 1);
            // 添加不重复的随机数
            if (r.add(i))
                if (r.size() >= size)//判断是否达到生成数量
                    break;
        }
        return r;
    }

    /**
     * Picks 6 distinct entries from tags_interests and joins them with "|".
     */
    class InstreresTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String[] strings = getResources().getStringArray(R.array.tags_interests);
            // Passing length - 1 keeps the indices from 1 to length - 1, all inside the array; for
            // 10 entries that is 1 to 9.
            Set<Integer> r = getRandom(strings.length - 1, 6);
            StringBuffer sb_interest = new StringBuffer();
            // Entries follow the HashSet iteration order, and the trailing "|" is cut off, so
            // "a|b|" becomes "a|b".
            for (Integer i : r) {
                sb_interest.append(strings[i]);
                sb_interest.append("|");
            }
            // 去掉末尾的分隔符
            return sb_interest.substring(0, sb_interest.length() - 1).toString();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the spinner appears before the
            // random pick.
            ShowProgressBar();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The chain continues, and the spinner closes, only for a non-empty result.
            if (!TextUtils.isEmpty(result)) {
                dismissPregressBar();
                mTvInformatInterests.setText(result);
                mapParam.put("favorite", result);
                // Label stage next if labels are still blank, otherwise straight to the signature
                // and the submit.
                if (TextUtils.isEmpty(mTvInformatAddLabel.getText().toString().trim())) {
                    new AddLabelTask().execute();
                } else {
                    setSigntrue();
                }
            }
        }
    }

    /**
     * Same pattern as InstreresTask, with 10 distinct entries from tags_addlabel, then hands over
     * to setSigntrue.
     */
    class AddLabelTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String[] strings = getResources().getStringArray(R.array.tags_addlabel);
            // With 20 entries the indices range from 1 to 19.
            Set<Integer> r = getRandom(strings.length - 1, 10);
            StringBuffer sb_addlabel = new StringBuffer();
            for (Integer i : r) {
                sb_addlabel.append(strings[i]);
                sb_addlabel.append("|");
            }
            // 去掉末尾的分隔符
            return sb_addlabel.substring(0, sb_addlabel.length() - 1).toString();
        }
        @Override
        protected void onPreExecute() {
            ShowProgressBar();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!TextUtils.isEmpty(result)) {
                dismissPregressBar();
                mTvInformatAddLabel.setText(result);
                mapParam.put("mark", result.toString());
                setSigntrue();
            }
        }
    }

    /**
     * Spinner dialog shown while a random-pick task runs; it is closed in onPostExecute or by the
     * LOGIN reply.
     */
    private void ShowProgressBar() {
        mProgressBarInfo = new ProgressDialog(this);
        mProgressBarInfo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBarInfo.setTitle("加载中");
        mProgressBarInfo.setMessage("资料加载中....");
        mProgressBarInfo.show();
    }

    private void dismissPregressBar() {
        // The null check covers the case where no dialog was ever created, and isShowing skips a
        // dialog that is already closed.
        if (mProgressBarInfo != null && mProgressBarInfo.isShowing()) {
            mProgressBarInfo.dismiss();
        }
    }
}
