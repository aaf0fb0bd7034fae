/*
 * Shows the settings screen for chatting with one other user: that user's profile, a delete-friend
 * button, a report entry and a two-state ignore toggle. onCreate reads the friend's id from the
 * launching intent and sends two requests: one for the ignore list and one for the friend's
 * profile. Replies come back through getData, tagged by ParamsEnum. The profile reply fills the
 * header, the ignore-list reply sets which toggle icon shows, and the delete reply hides the
 * delete button. Clicks build an uid/token/fuid map from the stored login data, and then either
 * finish, delete, open the report screen or change the ignore state. Each request has its own
 * presenter field, released in onDestroy.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.IngroeEntity;
import com.zennelio.yueyue.entity.PresenInfoEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * As a TBaseView, this activity is the callback that presenters call with reply strings (getData)
 * and login checks (checkLogin).
 */
public class FriendChatSetActivity extends BaseActivity implements TBaseView {
  @BindView(R.id.toolbar_back_btn)
  LinearLayout toolbarBackBtn;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar_right_text)
  TextView toolbarRightText;
  @BindView(R.id.toolbar_right_icon)
  ImageView toolbarRightIcon;
  @BindView(R.id.toolbar_root)
  LinearLayout toolbarRoot;
  @BindView(R.id.item_user_info_root)
  LinearLayout itemUserInfoRoot;
  @BindView(R.id.item_user_info_head)
  ImageView itemUserInfoHead;
  @BindView(R.id.item_user_info_name)
  TextView itemUserInfoName;
  @BindView(R.id.item_user_info_sex_img)
  ImageView itemUserInfoSexImg;
  @BindView(R.id.item_user_info_age)
  TextView itemUserInfoAge;
  @BindView(R.id.item_user_info_score)
  TextView itemUserInfoScore;
  @BindView(R.id.item_user_info_dec)
  TextView itemUserInfoDec;
  @BindView(R.id.item_user_info_mark1)
  TextView itemUserInfoMark1;
  @BindView(R.id.item_user_info_mark2)
  TextView itemUserInfoMark2;
  @BindView(R.id.item_user_info_mark3)
  TextView itemUserInfoMark3;
  @BindView(R.id.rl)
  RelativeLayout rl;
  @BindView(R.id.activity_friend_chat_set_delete)
  Button activityFriendChatSetDelete;
  @BindView(R.id.activity_friend_chat_set_toushu)
  RelativeLayout activityFriendChatSetToushu;
  @BindView(R.id.is_true)
  ImageView isTrue;
  @BindView(R.id.is_false)
  ImageView isFalse;
  /**
   * The presenter for the profile request. The other three cover delete, ignore list and ignore
   * change, and each field holds only the latest presenter of its kind.
   */
  private BasePresenter basePresenter;
  private String fUid;// 好友id
  /**
   * The string "1" shows the delete button. Any other value, or null, hides it.
   */
  private String isFriend;
  private BasePresenter deletePresenter, screenPresenter, ingroePresenter;
  /**
   * The last value sent to changeIngroe. Only the two toggle branches set it.
   */
  private String ingroe;

  /**
   * ButterKnife.bind must come before initView, because initView writes to bound views. initView
   * must come before initData, because initData sends fUid.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friend_chat_set);
    ButterKnife.bind(this);
    // The ignore-list request is sent with an empty body, so no friend id is part of it. The match
    // against fUid happens when the reply arrives.
    ArrayMap<String, String> postBody = new ArrayMap<>();

    screenPresenter = new TBasePresenterImp(ParamsEnum.SCREEN_LIST, this, "api/Setting/ingore",postBody);
    screenPresenter.load();
    initView();
    initData();
  }

  private void initData() {
    Map<String, String> postBody = new ArrayMap<>();

    postBody.put("self", "0");
    postBody.put("userid", fUid);
    // Each kind of request keeps its own presenter, so onDestroy reaches the latest of each.
    basePresenter = new TBasePresenterImp(ParamsEnum.USER_INFO, this, "api/user/userInfo", postBody);
    basePresenter.load();
  }

  private void initView() {
    // The launching intent must carry a Bundle under "message", with the keys "userid" and
    // "isFriend".
    Bundle message = getIntent().getBundleExtra("message");
    fUid = message.getString("userid");
    isFriend = message.getString("isFriend");
    toolbarTitle.setText("聊天设置");
    toolbarRightText.setVisibility(View.GONE);
    if ("1".equals(isFriend)) {
      activityFriendChatSetDelete.setVisibility(View.VISIBLE);
    } else {
      activityFriendChatSetDelete.setVisibility(View.GONE);
    }
  }

  @OnClick({
      R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.activity_friend_chat_set_toushu,
      R.id.activity_friend_chat_set_delete,R.id.is_false,R.id.is_true
  }) public void onClick(View view) {
    // The saved login JSON is parsed on every click, even for the back button, because paramsMap
    // is built before the switch. Only the delete and toggle branches send it.
    String userInfoData =(String)SPUtils.get( this , "userInfo" , "");
    UserInfoEntity userInfoEntity=new Gson().fromJson(userInfoData, UserInfoEntity.class);
    Map<String, String> paramsMap = new ArrayMap<>();
    paramsMap.put("uid", userInfoEntity.getData().getUid());
    paramsMap.put("token",  userInfoEntity.getData().getToken());
    paramsMap.put("fuid", fUid);
    switch (view.getId()) {
      case R.id.toolbar_back_btn:
      case R.id.toolbar_back_btn_iv:
        finish();
        break;
      // The button is hidden only once the DEL_FRIEND reply arrives, in getData.
      case R.id.activity_friend_chat_set_delete:
        // 删除好友
        deletePresenter = new TBasePresenterImp(ParamsEnum.DEL_FRIEND, this, "api/friend/delFriend",paramsMap);
        deletePresenter.load();

        break;

      case R.id.activity_friend_chat_set_toushu:
        // Report receives the friend's id under the key "fUid", not "userid".
        Intent intent=new Intent(this,Report.class);
        Bundle bundle=new Bundle();
        bundle.putString("fUid",fUid);
        intent.putExtras(bundle);
        startActivity(intent);
        break;

      // is_true and is_false are shown one at a time. Tapping one hides it, shows the other, and
      // sends the ingroe value of the state now shown ("1" ignored, "0" not) at once. The reply is
      // only logged.
      case R.id.is_true:
        isTrue.setVisibility(View.INVISIBLE);
        isFalse.setVisibility(View.VISIBLE);
        ingroe="0";
        paramsMap.put("ingroe",ingroe);
        Log.i("TAGE", "onClick: is_true ingroe="+ingroe);
        ingroePresenter = new TBasePresenterImp(ParamsEnum.INGROE, this, "api/Setting/changeIngroe",paramsMap);
        ingroePresenter.load();
        break;
      case R.id.is_false:
        isFalse.setVisibility(View.INVISIBLE);
        isTrue.setVisibility(View.VISIBLE);
        ingroe="1";
        paramsMap.put("ingroe",ingroe);
        Log.i("TAGE", "onClick: is_false ingroe="+ingroe);
        ingroePresenter = new TBasePresenterImp(ParamsEnum.INGROE, this, "api/Setting/changeIngroe",paramsMap);
        ingroePresenter.load();
        break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (basePresenter != null) basePresenter.onDestroy();
    if (deletePresenter != null) deletePresenter.onDestroy();
    if (screenPresenter != null) screenPresenter.onDestroy();
    if (ingroePresenter != null) ingroePresenter.onDestroy();
  }

  /**
   * The params tag given to each presenter picks the branch here. All four request kinds arrive at
   * this one method.
   */
  @Override public void getData(String data, ParamsEnum params) {
    switch (params) {
      case USER_INFO:
        // Gson yields null for an empty reply string, which this check skips.
        PresenInfoEntity mPresenInfoEntity = new Gson().fromJson(data, PresenInfoEntity.class);

        if (mPresenInfoEntity != null) {
          PresenInfoEntity.DataBean dataBean = mPresenInfoEntity.getData();
          Glide.with(this)
              .load(dataBean.getHeaderimage())
              .bitmapTransform(
                  new CustomShapeTransformation(this, R.drawable.icon_leaf))
              .skipMemoryCache(false) // 不需要跳过内存缓存
              .diskCacheStrategy(DiskCacheStrategy.ALL)  // 用于控制Glide的磁盘缓存策略
              .error(R.drawable.no_pic)
              .into(itemUserInfoHead);
          itemUserInfoName.setText(dataBean.getUname());// 设置姓名

          itemUserInfoAge.setText(String.valueOf(dataBean.getAge()));// 设置年龄
          itemUserInfoScore.setVisibility(View.GONE);
          itemUserInfoDec.setText(
              dataBean.getSign());// 设置签名
          // 标签
          if (dataBean.getMarks().size() >= 3) {
            itemUserInfoMark1.setVisibility(View.VISIBLE);
            itemUserInfoMark2.setVisibility(View.VISIBLE);
            itemUserInfoMark3.setVisibility(View.VISIBLE);

            itemUserInfoMark1.setText(dataBean.getMarks().get(0));
            itemUserInfoMark2.setText(dataBean.getMarks().get(1));
            itemUserInfoMark3.setText("...");
          } else if (dataBean.getMarks().size() == 2) {
            itemUserInfoMark1.setVisibility(View.VISIBLE);
            itemUserInfoMark2.setVisibility(View.VISIBLE);
            itemUserInfoMark1.setText(dataBean.getMarks().get(0));
            itemUserInfoMark2.setText(dataBean.getMarks().get(1));
          } else if (dataBean.getMarks().size() == 1) {
            itemUserInfoMark1.setText(dataBean.getMarks().get(0));
          }

          // The sex codes "1" and "2" pick the age colour and the mark background and colour. Any
          // other value keeps the existing styling.
          switch (dataBean.getSex()) {
            case "1":// 男
              itemUserInfoAge.setTextColor(
                  ContextCompat.getColor(this, R.color.tab_checked));

              itemUserInfoMark1.setBackgroundResource(R.drawable.mark_nan_view);
              itemUserInfoMark1.setTextColor(
                  ContextCompat.getColor(this, R.color.tab_checked));

              itemUserInfoMark2.setBackgroundResource(R.drawable.mark_nan_view);
              itemUserInfoMark2.setTextColor(
                  ContextCompat.getColor(this, R.color.tab_checked));

              itemUserInfoMark3.setBackgroundResource(R.drawable.mark_nan_view);
              itemUserInfoMark3.setTextColor(
                  ContextCompat.getColor(this, R.color.tab_checked));

              break;
            case "2":// 女
              itemUserInfoAge.setTextColor(
                  ContextCompat.getColor(this, R.color.ff6a80_color));

              itemUserInfoMark1.setBackgroundResource(R.drawable.mark_nv_view);
              itemUserInfoMark1.setTextColor(
                  ContextCompat.getColor(this, R.color.ff6a80_color));

              itemUserInfoMark2.setBackgroundResource(R.drawable.mark_nv_view);
              itemUserInfoMark2.setTextColor(
                  ContextCompat.getColor(this, R.color.ff6a80_color));
              itemUserInfoMark3.setBackgroundResource(R.drawable.mark_nv_view);
              itemUserInfoMark3.setTextColor(
                  ContextCompat.getColor(this, R.color.ff6a80_color));
              break;
            default:
              break;
          }
        }
        break;
     // The reply is not parsed, so any DEL_FRIEND reply shows the success toast and hides the
     // button.
     case DEL_FRIEND:
        ToastUtils.showLongToast(this, "删除成功");
        activityFriendChatSetDelete.setVisibility(View.GONE);
       break;
      case INGROE:
        Log.d("TAGE", data.toString());
        break;
      // This reply sets the toggle's starting state. For example, with fUid "42" and entries with
      // fuid 7 and 42, contains becomes true, so isTrue shows and isFalse hides.
      case SCREEN_LIST:
        Log.d("TAGESCREEN_LIST", data.toString());
        // 解析屏蔽列表，检查该好友是否在其中
        IngroeEntity ingroeEntity = new Gson().fromJson(data, IngroeEntity.class);
        List<IngroeEntity.DataBean> ingroeData = ingroeEntity.getData();
        boolean contains=false;
        // The loop has no early exit, so it always scans the whole list. fUid is parsed to an int
        // on each pass to compare it with getFuid.
        for (int i = 0; i < ingroeData.size(); i++) {
          if (Integer.valueOf(fUid).intValue()==ingroeData.get(i).getFuid()){
            contains=true;
          }
        }
        Log.i("TAGESCREEN_LIST", "getData: contains="+contains);
        if (contains){
          isTrue.setVisibility(View.VISIBLE);
          isFalse.setVisibility(View.INVISIBLE);
        }else {
          isTrue.setVisibility(View.INVISIBLE);
          isFalse.setVisibility(View.VISIBLE);
        }
        break;

      default:
        break;

    }
  }

  /**
   * A code of "201" means the login has expired. Any other code leaves the screen as it is.
   */
  @Override public void checkLogin(ResponseEntity data) {
    if (data.getCode().equals("201")) {//登录失效
      Toast.makeText(FriendChatSetActivity.this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
      // CLEAR_TASK together with NEW_TASK starts the login screen in a fresh task and removes
      // every activity already in it, so Back cannot return here.
      Intent intent = new Intent(this, LoginActivity.class).setFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
    }
  }
}
