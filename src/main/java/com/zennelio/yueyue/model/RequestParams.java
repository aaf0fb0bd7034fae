/*
 * Builds the form parameters for one request. setParamsEnum stores the request kind and the
 * caller's map, then initParams switches on the kind and, for kinds that need a session, calls
 * initParam to add uid and token from the stored login. The same map object is returned, so the
 * caller's map is changed in place. Calling initParams before setParamsEnum switches on a null
 * enum and throws a NullPointerException.
 */
package com.zennelio.yueyue.model;

import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    /**
     * Chosen per request and read only by initParams.
     */
    private ParamsEnum paramsEnum;
 /**
  * May be null; initParams returns it as it stands after any credentials are added.
  */
 private Map<String,String> params;
    /**
     * Writes into the caller's map, not a copy, and overwrites any uid or token already in it. A
     * new map is created only when none was given. Adds nothing while logged out, so the server
     * answers "201" and the screen asks for a login.
     */
    private void initParam() {
        String userInfo = (String) SPUtils.get(App.appContext, "userInfo", "");
        UserInfoEntity userInfoEntity = new Gson().fromJson(userInfo, UserInfoEntity.class);
        if (userInfoEntity == null) return;
        if (params == null) {
            // Created only when the caller passed null, so the returned map is then one this
            // object made.
            params = new HashMap<>();
        }
        params.put("uid", userInfoEntity.getData().getUid());
        params.put("token",
                userInfoEntity.getData().getToken());
    }

    public void setParamsEnum(ParamsEnum paramsEnum, Map<String, String> params) {
        this.paramsEnum = paramsEnum;
        this.params=params;
    }

  /**
   * Kinds with empty cases (SEND_MSM, MOBILE_REGIST, SMS_LOGIN, LOGIN, CHECK_MOBLIE,
   * FORGET_PASSWORD, WALLET, INGROE, REPORT, YELIST, ALLLIST, BANNER, APP_BOTTOM, MY_FRIEND,
   * CHAT_PHOTO, VOICE, SHARE) and the default return params unchanged; every other listed case
   * adds uid and token. Example: {"page":"1"} with CHAT_HISTORY while logged in comes back as the
   * same map holding page, uid and token, and null with SHARE comes back null.
   */
  public Map<String,String>initParams(){
      switch (paramsEnum){
          case SEND_MSM:

              break;
          case MOBILE_REGIST:

              break;
          case SMS_LOGIN:

              break;
          case LOGIN:

              break;
          // CHECK_SMS adds credentials, while CHECK_MOBLIE just below sends none.
          case CHECK_SMS:
              initParam();
              break;
          case CHECK_MOBLIE:

              break;
          case HEADER_IMAGE:
              initParam();
              break;
          // WEIXIN_LOGIN also calls initParam, so an already saved login's uid and token are sent
          // with it; with none saved, nothing is added.
          case WEIXIN_LOGIN:
              initParam();
              break;
          case USER_INFO:
              initParam();
              break;
          case SCREEN_LIST:
              initParam();
              break;
          case EDIT:
              initParam();
              break;
          case UP_LOADS:
              initParam();
              break;
          case CHANGE_PASSWORD:
              initParam();
              break;
          case REPORT_USER:
              initParam();
              break;
          case FORGET_PASSWORD:

              break;
          case WALLET:

              break;
          case GET_LIST:
              initParam();
              break;
          case ADD_FRIEND:
              initParam();
              break;
          case TOGE_AGREE_LIST:
              initParam();
              break;
          case AGREE_ADD:
              initParam();
              break;
          case DEL_FRIEND:
              initParam();
              break;
          case INGROE:

              break;
          case REPORT:

              break;
          case SEND_LIST:
              initParam();
              break;
          case GIFT:
              initParam();
              break;
          case RECEVIED_LIST:
              initParam();
              break;
          case WITHDRAW_GIFT:
              initParam();
              break;
          case WITH_DRAWS:
              initParam();
              break;
          case SEND_GIFT:
              initParam();
              break;
          case WITH_DRAWS_LIST:
              initParam();
              break;
          case ADD_BANK_CARD:
              initParam();
              break;
          case BEAN:
              initParam();
              break;
          case MAKE_ORDER:
              initParam();
              break;
          case BEAN_PAY:
              initParam();
              break;
          case BEAN_PAYLIST:
              initParam();
              break;
          case PLAYING:
              initParam();
              break;
          case CINEMA_LIST:
              initParam();
              break;
          case CINEMA_PLAY:
              initParam();
              break;
          case CINEMA_PLAY_TIME:
              initParam();
              break;
          case SEAT:
              initParam();
              break;
          case AREA:
              initParam();
              break;
          case YELIST:

              break;
          case ALLLIST:

              break;
          case ADDYUE:
              initParam();
              break;
          case USERADVICE:
              initParam();
              break;
          case MYLIST:
              initParam();
              break;
          case DATE_MOVIE:
              initParam();
              break;
          case ADD_DATE:
              initParam();
              break;
          case MY_DATE:
              initParam();
              break;
          case SIGN_UP:
              initParam();
              break;
          case DATE_LIST:
              initParam();
              break;
          case AGREE_SIGN_UP:
              initParam();
              break;
          case MY_SIGN_UP:
              initParam();
              break;
          case SCROE:
              initParam();
              break;
          case TICKET:
              initParam();
              break;
          case MY_LIST:
              initParam();
              break;
          case BANNER:

              break;
          case APP_BOTTOM:

              break;
          case NEARBY:
              initParam();
              break;
          case DATE_INGROE:
              initParam();
              break;
          case ALL_NOTE:
              initParam();
              break;
          case PUBLIC_NOTE:
              initParam();
              break;
          case GET_All:
              initParam();
              break;
          case CHAT_HISTORY:
              initParam();
              break;
          // MY_FRIEND shares its path with GET_LIST in ApiUrl but, unlike GET_LIST, gets no
          // credentials here.
          case MY_FRIEND:

              break;
          case CHAT_PHOTO:

              break;
          case VOICE:

              break;
          case SHARE:

              break;
          // A ParamsEnum value with no case here falls through to default and gets no credentials.
          default:
              break;
      }
      return params;
  }
}
