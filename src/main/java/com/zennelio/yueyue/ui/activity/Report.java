/*
 * Screen for reporting another user: one of six reasons is chosen, then submitted with the current
 * account. The target's id arrives as the "fUid" extra. The checkboxes act as a single choice that
 * can be cleared: six booleans track the selection and reportType holds its number. Submission
 * reads the account stored under "userInfo", builds uid, ruid, token and type, and sends them
 * through a presenter tagged REPORT. The reply comes back in getData.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.Map;

public class Report extends BaseActivity implements TBaseView {


    private TBasePresenterImp basePresenter;//p逻辑层
    /**
     * 0 means nothing is selected; 1 to 6 match repirt1 to repirt6 and are sent as the "type"
     * parameter.
     */
    private int reportType=0;
    /**
     * Id of the reported user, read from the "fUid" extra and sent as "ruid".
     */
    private String fUid;
    /**
     * Mirrors of the checkbox states. After each click handler at most one is true, and it matches
     * reportType.
     */
    private boolean checked1 = false;
    private  boolean checked2 = false;
    private  boolean checked3 = false;
    private  boolean checked4 = false;
    private  boolean checked5 = false;
    private  boolean checked6 = false;
    @BindView(R.id.repirt_1)
    CheckBox repirt1;
    @BindView(R.id.repirt_2)
    CheckBox repirt2;
    @BindView(R.id.repirt_3)
    CheckBox repirt3;
    @BindView(R.id.repirt_4)
    CheckBox repirt4;
    @BindView(R.id.repirt_5)
    CheckBox repirt5;
    @BindView(R.id.repirt_6)
    CheckBox repirt6;
    @BindView(R.id.submission)
    Button submission;

    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friend_report);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * 初始化
     */
    private void initView() {

        toolbarTitle.setText("举报");
        toolbarRightText.setVisibility(View.GONE);
        // Requires the starting intent to carry an extras Bundle with a "fUid" string.
        Intent intent =getIntent();
        Bundle bundle = intent.getExtras();
        fUid = bundle.getString("fUid");
    }

    /**
     * 数据请求返回
     * @param result 网络请求返回的json串数据
     * @param type
     */
    @Override
    public void getData(String result, ParamsEnum type) {

        Log.d("TAGE",result.toString());
        // The type argument is not consulted, so every reply is parsed as a ResponseEntity. Only
        // code "200" produces a toast; other codes show nothing.
        ResponseEntity entity = new Gson().fromJson(result, ResponseEntity.class);
        if (entity.getCode().equals("200")){
            ToastUtils.showLongToast(this,"举报成功");

        }

    }

    /**
     * Left empty, so login-check responses have no visible effect on this screen.
     */
    @Override
    public void checkLogin(ResponseEntity entity) {

    }
    @OnClick({R.id.toolbar_back_btn,R.id.toolbar_back_btn_iv, R.id.repirt_1, R.id.repirt_2, R.id.repirt_3, R.id.repirt_4, R.id.repirt_5, R.id.repirt_6, R.id.submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.repirt_1:
                // The CheckBox has already flipped itself before this runs. If box 1 was not
                // selected, it stays checked, the other five are cleared and type becomes 1. A
                // second tap on the selected box clears all six and sets type 0. Example: tapping
                // box 1 and then box 3 leaves only box 3 checked, with reportType 3.
                if (!checked1){
                    repirt2.setChecked(false);
                    repirt3.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 1;
                    checked1 = true;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                }else {
                    // Box 1 is also unchecked explicitly, so every widget ends unchecked whatever
                    // its toggle did.
                    repirt1.setChecked(false);
                    repirt2.setChecked(false);
                    repirt3.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 0;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                }

                break;
            case R.id.repirt_2:
                // Same toggle for box 2: select it alone with type 2, or clear everything when it
                // was already selected.
                if (!checked2){
                    repirt1.setChecked(false);
                    repirt3.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 2;
                    checked1 = false;
                    checked2 = true;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                }else {
                    repirt1.setChecked(false);
                    repirt2.setChecked(false);
                    repirt3.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 0;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                }
                break;
            case R.id.repirt_3:
                // Box 3 follows the same rule; the order of assignments differs, but the end state
                // is the same.
                if (!checked3){
                    repirt1.setChecked(false);
                    repirt2.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    checked1 = false;
                    checked2 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                    reportType = 3;
                    checked3 = true;
                }else {
                    repirt1.setChecked(false);
                    repirt2.setChecked(false);
                    repirt3.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 0;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                }
                break;
            case R.id.repirt_4:
                // Box 4: selected alone with type 4, or a full reset to 0.
                if (!checked4){
                    repirt1.setChecked(false);
                    repirt3.setChecked(false);
                    repirt2.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 4;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked5 = false;
                    checked6 = false;
                    checked4 = true;
                }else {
                    repirt1.setChecked(false);
                    repirt2.setChecked(false);
                    repirt3.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 0;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                }
                break;
            case R.id.repirt_5:
                // Box 5: selected alone with type 5, or a full reset to 0.
                if (!checked5){
                    repirt1.setChecked(false);
                    repirt3.setChecked(false);
                    repirt2.setChecked(false);
                    repirt4.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 5;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked6 = false;
                    checked5 = true;
                }else {
                    repirt1.setChecked(false);
                    repirt2.setChecked(false);
                    repirt3.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 0;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                }
                break;
            case R.id.repirt_6:
                // Box 6: selected alone with type 6, or a full reset to 0.
                if (!checked6){
                    repirt1.setChecked(false);
                    repirt3.setChecked(false);
                    repirt2.setChecked(false);
                    repirt5.setChecked(false);
                    repirt4.setChecked(false);
                    reportType = 6;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = true;
                }else {
                    repirt1.setChecked(false);
                    repirt2.setChecked(false);
                    repirt3.setChecked(false);
                    repirt4.setChecked(false);
                    repirt5.setChecked(false);
                    repirt6.setChecked(false);
                    reportType = 0;
                    checked1 = false;
                    checked2 = false;
                    checked3 = false;
                    checked4 = false;
                    checked5 = false;
                    checked6 = false;
                }
                break;
            case R.id.submission:
                // With no box selected, only a toast appears and no request is sent.
                if (!checked1&&!checked2&&!checked3&&!checked4&&!checked5&&!checked6){
                    ToastUtils.showLongToast(this,"请选择举报的类型");
                }else {
                    // Reads the JSON that RegisterActivity saved under "userInfo"; a stored
                    // account with data is needed for the uid and token below.
                    String info = (String) SPUtils.get(Report.this, "userInfo", "");
                    UserInfoEntity entity = new Gson().fromJson(info, UserInfoEntity.class);
                    //提交举报
                    Map<String, String> params = new ArrayMap<>();
                    params.put("uid",entity.getData().getUid());
                    params.put("ruid",fUid);
                    params.put("token",entity.getData().getToken());
                    // reportType is sent as a decimal string, e.g. "3" for box 3.
                    params.put("type",reportType+"");
                    // A new presenter is created for each submission; the REPORT tag comes back to
                    // getData with the reply.
                    basePresenter = new TBasePresenterImp(ParamsEnum.REPORT, Report.this, "api/Setting/ingore", params);
                    basePresenter.load();
                }
                break;
        }
    }
}
