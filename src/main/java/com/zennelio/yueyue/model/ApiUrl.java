/*
 * Holds the server base address and the relative endpoint paths that callers pass to BaseService's
 * @Url methods. Callers pair each path with a ParamsEnum constant, and RequestParams decides from
 * that constant whether uid and token are added.
 */
package com.zennelio.yueyue.model;

public class ApiUrl {
    /**
     * Ends with "/" and the paths below have no leading slash, so resolving a path against it
     * appends the path, as in base + "api/sms/sendMsm".
     */
    public static final String BASE_URL = "https://api.service.example/";
    /**
     * Holds the same value as BASE_URL.
     */
    public static final String BASE_URL2 = "https://api.service.example/";
    /**
     * RequestParams adds no uid or token for SEND_MSM through LOGIN, so these calls need no stored
     * login.
     */
    public static final String SEND_MSM = "api/sms/sendMsm";
    public static final String MOBILE_REGIST = "api/sms/mobileRegist";
    public static final String SMS_LOGIN = "api/user/smsLogin";
    public static final String LOGIN = "api/user/mobileLogin";

    public static final String CHECK_SMS = "api/sms/checkSMS";
    public static final String CHECK_MOBLIE="api/sms/checkMoblie";
    public static final String HEADER_IMAGE = "api/user/headerImag";
    public static final String WEIXIN_LOGIN = "api/user/weixinLogin";
    public static final String USER_INFO = "api/user/userInfo";
    /**
     * SCREEN_LIST and REPORT share one path; RequestParams adds uid and token for SCREEN_LIST but
     * not for REPORT, so the constant chosen changes the request.
     */
    public static final String SCREEN_LIST = "api/Setting/ingore";
    public static final String EDIT = "api/user/edit";
    public static final String UP_LOADS = "api/index/uploads";
    public static final String CHANGE_PASSWORD = "api/user/changePassword";
    public static final String REPORT_USER = "api/user/reportUser";
    public static final String FORGET_PASSWORD = "api/User/forgetPassword";
    /**
     * RequestParams sends WALLET without uid and token, unlike the gift paths below it.
     */
    public static final String WALLET = "api/Wallet/userWallet";
    /**
     * Same path as MY_FRIEND; GET_LIST gets uid and token from RequestParams and MY_FRIEND does
     * not.
     */
    public static final String GET_LIST = "api/friend/getList";
    public static final String ADD_FRIEND = "api/friend/addFriend";
    public static final String TOGE_AGREE_LIST = "api/friend/toBeAgreeList";
    public static final String AGREE_ADD = "api/friend/agreeAdd";
    public static final String DEL_FRIEND = "api/friend/delFriend";
    public static final String INGROE = "api/Setting/changeIngroe";
    public static final String REPORT = "api/Setting/ingore";
    public static final String SEND_LIST = "api/gift/sendList";
    public static final String GIFT = "api/gift/gift";
    public static final String RECEVIED_LIST = "api/gift/receviedList";
    public static final String WITHDRAW_GIFT = "api/gift/withdrawsGift";
    public static final String WITH_DRAWS = "api/gift/withdraws";
     public static final String SEND_GIFT = "api/gift/sendGift";
    public static final String WITH_DRAWS_LIST = "api/gift/withdrawsList";
    public static final String ADD_BANK_CARD = "api/gift/addBankCard";
//    数钻
    public static final String BEAN="api/price/bean";
    /**
     * MAKE_ORDER and BEAN_PAY sit under a weixinpay path while BEAN_PAYLIST uses api/Pay;
     * RequestParams adds uid and token for all three.
     */
    public static final String MAKE_ORDER="api/weixinpay/makeOrders";
    public static final String BEAN_PAY="api/weixinpay/beanPay";
    public static final String BEAN_PAYLIST="api/Pay/payList";
//    电影接口
    public static final String PLAYING="api/movie_real/playing";
    public static final String CINEMA_LIST="api/movie_real/cinemaList";
    public static final String CINEMA_PLAY="api/movie_real/cinemaPlay";
    public static final String CINEMA_PLAY_TIME="api/movie_real/cinemaPlayTime";
    public static final String SEAT="api/movie_real/seat";
    public static final String AREA="api/movie_real/area";
//    悦悦接口
    public static final String YELIST="api/Yueyue/yeList";
    public static final String ALLLIST="api/Yueyue/allList";
    public static final String ADDYUE="api/Yueyue/addYue";
    public static final String USERADVICE="api/Yueyue/userAdvice";
    public static final String MYLIST="api/Yueyue/myList";
//    看电影接口
    public static final String ADD_DATE="api/date/addDate";
    public static final String MY_DATE="api/date/myDate";
    public static final String SIGN_UP="api/date/signUp";
    public static final String DATE_LIST="api/date/dateList";
    public static final String AGREE_SIGN_UP="api/date/agreeSignup";
    public static final String MY_SIGN_UP="api/date/mySignup";
//    积分
    public static final String SCROE="api/ticket/scroe";
//    扫码验票
    public static final String TICKET="api/ticket/ticket";
    /**
     * MY_LIST is a different path from MYLIST above, despite the similar name.
     */
    public static final String MY_LIST="api/ticket/myList";
    //    轮播图
    public static final String BANNER="api/date/appTop";
    //    底部轮播
    public static final String APP_BOTTOM="api/date/appBottom";
    //    附近
    public static final String NEARBY="api/date/nearby";
//    修改约看电影状态
    public static final String DATE_INGROE="api/date/dateIngroe";
    /**
     * RequestParams adds uid and token for both ALL_NOTE and PUBLIC_NOTE.
     */
    public static final String ALL_NOTE="api/note/allNote";
    public static final String PUBLIC_NOTE="api/note/publicNote";
//    聊天记录获取聊天列表
    public static final String GET_All="api/chat/getAll";
//    查看聊天记录
    public static final String CHAT_HISTORY="api/chat/chatHistroy";
    public static final String MY_FRIEND="api/friend/getList";
//    约会聊天照片上传
    public static final String CHAT_PHOTO="api/chat/chatPhoto";
//    聊天语音上传
    public static final String CHAT_VOICE="api/chat/chatVoice";
//    分享 链接
    public static final String SHARE="api/Header/shareUrl";

}
