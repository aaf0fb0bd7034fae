/*
 * Runs a one-to-one chat screen over a websocket with a single peer whose id, friend flag, avatar,
 * sex and name come from the launching intent's "message" bundle. History is loaded through a
 * presenter and live socket messages arrive in onMessageResponse; both are appended to the shared
 * dataBeans list that FriendChatListAdapter renders, and the list then scrolls to its last entry.
 * Text, gift, voice and image messages all leave as JSON through sendText; voice and images are
 * first uploaded over HTTP, and only the URL the server returns is sent on the socket. Gift
 * counts, the selected-gift flag and the bottom panels are shared state that initViewCl resets,
 * and a gift is sent only from the WALLET reply after the balance covers its cost. Voice recording
 * is driven by START, SEND and CANCLE events posted on the EventBus.
 */
package com.zennelio.yueyue.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.customView.NewBtn;
import com.zennelio.yueyue.emoji.EmotionMainFragment;
import com.zennelio.yueyue.entity.FriendChatListEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.SendImageEntity;
import com.zennelio.yueyue.entity.SocketResultEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.entity.VoiceEntity;
import com.zennelio.yueyue.entity.WalletEntity;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.FriendChatListAdapter;
import com.zennelio.yueyue.ui.popwindow.AddFriendPopupWindow;
import com.zennelio.yueyue.ui.popwindow.CommonPop;
import com.zennelio.yueyue.ui.view.RecycleViewDivider;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.BitmapUtils;
import com.zennelio.yueyue.utils.CommonUtils;
import com.zennelio.yueyue.utils.FileUtil;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.zennelio.yueyue.utils.ToastUtils;
import com.zennelio.yueyue.websocket.AbsWebSocketActivity;
import com.zennelio.yueyue.websocket.ErrorResponse;
import com.zennelio.yueyue.websocket.SocketJson;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 聊天界面
 */
public class FriendChatActivity extends AbsWebSocketActivity implements TBaseView, EasyPermissions.PermissionCallbacks {

    /**
     * Log tag used by the Log.i calls in getData and onMessageEvent.
     */
    private final static String TAG = "FriendChatActivitydxcm";

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.activity_friend_chat_emoji)
    ImageView activityFriendChatEmoji;
    @BindView(R.id.activity_friend_chat_voice)
    ImageView activityFriendChatVoice;
    @BindView(R.id.activity_friend_chat_key)
    ImageView activityFriendChatKey;
    @BindView(R.id.activity_friend_chat_et)
    EditText activityFriendChatEt;
    @BindView(R.id.activity_friend_chat_bt)
    NewBtn activityFriendChatBt;
    @BindView(R.id.activity_friend_chat_send)
    TextView activityFriendChatSend;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.activity_friend_chat_more)
    ImageView activityFriendChatMore;
    @BindView(R.id.activity_friend_chat_rv)
    RecyclerView activityFriendChatRv;
    @BindView(R.id.activity_friend_chat_root)
    LinearLayout activityFriendChatRoot;
    @BindView(R.id.movie)
    LinearLayout movie;
    @BindView(R.id.git1)
    TextView git1;
    @BindView(R.id.pipcorn)
    LinearLayout pipcorn;
    @BindView(R.id.git2)
    TextView git2;
    @BindView(R.id.flower)
    LinearLayout flower;
    @BindView(R.id.git3)
    TextView git3;
    @BindView(R.id.give)
    TextView give;
    @BindView(R.id.camera)
    LinearLayout camera;
    @BindView(R.id.picture)
    LinearLayout picture;
    @BindView(R.id.about_bean)
    TextView aboutBean;
    @BindView(R.id.more_number)
    ImageView moreNumber;
    @BindView(R.id.more_functions)
    LinearLayout moreFunctions;
    @BindView(R.id.rl_la)
    RelativeLayout rlLa;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.fl_emotionview_main)
    FrameLayout mFlEmotionviewMain;
    @BindView(R.id.more_gift)
    LinearLayout moreGift;

    /**
     * Holds only the chat-history presenter. The wallet and add-friend presenters are created and
     * loaded without being kept, so onDestroy calls onDestroy on this one alone.
     */
    private BasePresenter basePresenter;
    /**
     * Peer id taken from the bundle's "from_uid". It is the history query key, the adapter's
     * "uid", and the target of every socket message and upload. onCreate runs initView before
     * initData, so the history request sees the real id rather than the empty default.
     */
    private String fUid = "";
    private String isFriend = "";
    private String fHeaderImage = "";
    private String fSex = "";
    private String uname = "";
    /**
     * The one message list for this screen. The adapter is built with this same list, so adds and
     * clears here show up after notifyDataSetChanged without handing the adapter a new list.
     */
    private List<FriendChatListEntity.DataBean> dataBeans;
    private FriendChatListAdapter adapter;
    private AddFriendPopupWindow addFriendPopupWindow;
    private UserInfoEntity userInfoEntity;
    /**
     * Tracks whether the functions panel is open, so the "more" button can toggle it.
     * resetChatInput sets it back to false after an image is sent.
     */
    private boolean isMoreShown = false;
    private boolean emj = false;
    //语音
    private EmotionMainFragment emotionMainFragment;
    /**
     * Created lazily by startRecord and set to null by stopRecord after release, so each recording
     * starts from a fresh recorder.
     */
    private MediaRecorder mMediaRecorder;      // 录音对象
    /**
     * Path of the current recording, set by startRecord and read by the SEND event to find the
     * file to convert. stopRecord empties it when stopping fails.
     */
    String filePath;
    private String dir_path;
    /**
     * Taken from iv's drawable by a cast, so the layout must give iv an animation-list drawable or
     * initView throws ClassCastException.
     */
    private AnimationDrawable recordAnimation;
    private int RESULT_LOAD_IMAGE = 10;
    /**
     * Output file for the camera, created in gotoCamera and read back in onActivityResult when
     * REQUEST_CAPTURE returns.
     */
    private File tempFile;

    /**
     * Request codes that tell camera results from gallery results in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initView touches them. The emoji fragment is installed last
        // because it attaches to the already-bound EditText.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_chat);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Recording, back, report and add-friend actions
        // arrive through this subscription.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEmotionMainFragment();
    }

    private void initData() {
        // Asks the server for the history with this peer. The reply comes back to getData tagged
        // CHAT_HISTORY.
        Map<String, String> param = new ArrayMap<>();
        param.put("from_uid", fUid);
        basePresenter = new TBasePresenterImp(ParamsEnum.CHAT_HISTORY, this, "api/chat/chatHistroy", param);
        basePresenter.load();
    }

    private void initView() {
        // The cached user JSON may be absent. Gson returns null for an empty string, which is why
        // the own-avatar parameters further down are guarded by null checks.
        String userinfo = (String) SPUtils.get(this, "userInfo", "");
        userInfoEntity = new Gson().fromJson(userinfo, UserInfoEntity.class);
        dataBeans = new ArrayList<>();
        // The launching intent must carry a "message" bundle. Without it, bundle is null and the
        // first getString throws.
        Bundle bundle = getIntent().getBundleExtra("message");
        fUid = bundle.getString("from_uid");
        isFriend = bundle.getString("is_friend");
        fHeaderImage = bundle.getString("headerimage");
        fSex = bundle.getString("from_user_sex");
        uname = bundle.getString("uname");

        recordAnimation = (AnimationDrawable) iv.getDrawable();

        // Posting to the root view defers the popup until the view is attached and has a window
        // token, which showAtLocation needs.
        activityFriendChatRoot.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> paramFriend = new ArrayMap<>();
                paramFriend.put("uname", uname);
                paramFriend.put("sex", fSex);
                paramFriend.put("isFriend", isFriend);
                // The popup receives the peer's name, sex and friend flag and is anchored to the
                // top of the root layout.
                addFriendPopupWindow = new AddFriendPopupWindow(getApplicationContext(), paramFriend);
                addFriendPopupWindow.showAtLocation(activityFriendChatRoot, Gravity.TOP, 0, 0);

                addFriendPopupWindow.showAtLocation(activityFriendChatRoot, Gravity.TOP, 0, 0);
            }
        });

        // Adapter parameters: the peer's id and avatar always, plus the user's own avatar and sex
        // only when the cached profile and its data parsed.
        Map<String, String> paramFriendRv = new ArrayMap<>();
        paramFriendRv.put("uid", fUid);
        paramFriendRv.put("head", fHeaderImage);
        if (userInfoEntity != null) {
            if (userInfoEntity.getData() != null) {
                paramFriendRv.put("headMe", userInfoEntity.getData().getHeaderimage());
                paramFriendRv.put("sex", userInfoEntity.getData().getSex());
            }
        }
        adapter = new FriendChatListAdapter(dataBeans, this, paramFriendRv);
        activityFriendChatRv.setAdapter(adapter);
        activityFriendChatRv.setLayoutManager(new LinearLayoutManager(this));
        // The watcher keeps the send and "more" buttons in step with the text and caps its length.
        activityFriendChatEt.addTextChangedListener(mTextWatcher);
    }

    /**
     * Builds the emoji panel with its own edit bar hidden and not bound to a separate edit text,
     * then points it at this screen's EditText so picked emoji land in the chat input.
     * addToBackStack means a back press pops this fragment before it finishes the activity.
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", false);
        bundle.putBoolean("hide bar's editText and btn", true);//隐藏控件
        //替换fragment
        //创建修改实例
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(activityFriendChatEt);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }

    public void closeInput() {
        // Hides the soft keyboard using the focused view's window token. When nothing has focus it
        // does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @OnClick({R.id.activity_friend_chat_emoji, R.id.activity_friend_chat_key, R.id.activity_friend_chat_voice,
            R.id.activity_friend_chat_et, R.id.activity_friend_chat_send,
            R.id.activity_friend_chat_more, R.id.more_number, R.id.movie, R.id.pipcorn, R.id.flower, R.id.give,
            R.id.camera, R.id.picture, R.id.gift, R.id.backBtn})
    public void onClick(View v) {
        // A single handler serves every bound view. Each branch sets which bottom panel is visible
        // so that at most one of emoji, functions or gifts is open.
        switch (v.getId()) {//--选择表情
            case R.id.activity_friend_chat_emoji:
                // The keyboard is closed first so the emoji panel takes its place instead of
                // stacking under it.
                closeInput();
                mFlEmotionviewMain.setVisibility(View.VISIBLE);
                emotionMainFragment.mEmotionKeyboard.showEmotionLayout();
                moreFunctions.setVisibility(View.GONE);
                moreGift.setVisibility(View.GONE);
                activityFriendChatRv.scrollToPosition(dataBeans.size() - 1);
                break;

            case R.id.activity_friend_chat_et:
                mFlEmotionviewMain.setVisibility(View.GONE);
                activityFriendChatRv.scrollToPosition(dataBeans.size() - 1);
                moreFunctions.setVisibility(View.GONE);
                moreGift.setVisibility(View.GONE);
                break;
            case R.id.activity_friend_chat_send:
                // Builds the text message for fUid and sends it on the socket. This branch adds
                // nothing to dataBeans; the list grows only in onMessageResponse and getData. The
                // send button is visible only while the text is non-empty, so an empty message is
                // not normally reachable here.
                JSONObject jsonObject = SocketJson.socketSendText(activityFriendChatEt.getText().toString(), fUid);
                sendText(jsonObject.toString());
                // Clearing the text fires afterTextChanged with length 0, which already swaps send
                // for "more"; the next two lines repeat that state.
                activityFriendChatEt.setText(null);
                activityFriendChatSend.setVisibility(View.GONE);
                activityFriendChatMore.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                activityFriendChatRv.scrollToPosition(dataBeans.size() - 1);
                // Focus is put back on the input and the window is asked to keep the keyboard
                // visible, so the user can type the next message at once.
                activityFriendChatEt.setFocusable(true);
                activityFriendChatEt.setFocusableInTouchMode(true);
                activityFriendChatEt.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;
            //切换键盘和语音
            case R.id.activity_friend_chat_key:
                // Back to typing: the text field returns and the hold-to-talk NewBtn is hidden.
                activityFriendChatVoice.setVisibility(View.VISIBLE);
                activityFriendChatKey.setVisibility(View.GONE);
                activityFriendChatEt.setVisibility(View.VISIBLE);
                activityFriendChatBt.setVisibility(View.GONE);
                break;
            case R.id.activity_friend_chat_voice:
                // Switches to hold-to-talk. The send button is hidden along with the text field
                // because its text can no longer be edited.
                activityFriendChatVoice.setVisibility(View.GONE);
                activityFriendChatKey.setVisibility(View.VISIBLE);
                activityFriendChatEt.setVisibility(View.GONE);
                activityFriendChatBt.setVisibility(View.VISIBLE);
                activityFriendChatSend.setVisibility(View.GONE);
                activityFriendChatMore.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_friend_chat_more:
                // Opening or closing the functions panel also resets all gift counts through
                // initViewCl, so a half-built gift never survives a toggle.
                if (isMoreShown) {
                    moreFunctions.setVisibility(View.GONE);
                    moreGift.setVisibility(View.GONE);
                    mFlEmotionviewMain.setVisibility(View.GONE);
                    isMoreShown = false;
                    initViewCl();
                } else {
                    moreFunctions.setVisibility(View.VISIBLE);
                    moreGift.setVisibility(View.GONE);
                    mFlEmotionviewMain.setVisibility(View.GONE);
                    activityFriendChatRv.scrollToPosition(dataBeans.size() - 1);
                    isMoreShown = true;
                    initViewCl();
                }

                break;
            case R.id.more_number:
                // Opens the quantity list above the button. Its rows only act on the gift that
                // flag marks.
                showPopTop(moreNumber);
                break;
            case R.id.give:
                // Clears the selection and highlights, then asks the server for the wallet. The
                // gift itself goes out only in getData's WALLET branch, which compares the balance
                // with the counts still held here and then resets them.
                give.setVisibility(View.GONE);
                flag = 0;

                //发出去的礼物恢复初始颜色
                flower.setBackgroundResource(R.drawable.shape_rectangle_white);
                movie.setBackgroundResource(R.drawable.shape_rectangle_white);
                pipcorn.setBackgroundResource(R.drawable.shape_rectangle_white);
                //检查用户钱包
                Map<String, String> param = new ArrayMap<>();
                param.put("uid", userInfoEntity.getData().getUid());
                param.put("token", userInfoEntity.getData().getToken());
                // Its reply arrives in getData as WALLET.
                new TBasePresenterImp(ParamsEnum.WALLET, this, "api/Wallet/userWallet", param).load();
                break;

            // The functions panel's 礼物 entry opens the gift panel; backBtn leads back.
            case R.id.gift:
                moreFunctions.setVisibility(View.GONE);
                moreGift.setVisibility(View.VISIBLE);
                break;
            case R.id.backBtn:
                moreGift.setVisibility(View.GONE);
                moreFunctions.setVisibility(View.VISIBLE);
                // Leaving the gift panel also zeroes the counts chosen so far.
                initViewCl();
                break;
            case R.id.movie:
                // Each tap adds one. Cost is gift1*200 + gift2*500 + gift3*1000; for example two
                // movie taps and one pipcorn tap show 400 + 500 = 900. flag 1 marks movie as the
                // gift the quantity list will change, and only its tile is drawn red.
                gift1++;
                git1.setText("电影票 *" + gift1);
                aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                give.setVisibility(View.VISIBLE);
                flag = 1;
                movie.setBackgroundResource(R.drawable.shape_rectangle_red);
                pipcorn.setBackgroundResource(R.drawable.shape_rectangle_white);
                flower.setBackgroundResource(R.drawable.shape_rectangle_white);
                break;
            case R.id.pipcorn:
                // Same as movie with a unit cost of 500 and flag 2.
                gift2++;
                git2.setText("爆米花 *" + gift2);
                aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                give.setVisibility(View.VISIBLE);
                flag = 2;
                pipcorn.setBackgroundResource(R.drawable.shape_rectangle_red);
                movie.setBackgroundResource(R.drawable.shape_rectangle_white);
                flower.setBackgroundResource(R.drawable.shape_rectangle_white);
                break;
            case R.id.flower:
                // Same as movie with a unit cost of 1000 and flag 3.
                gift3++;
                git3.setText("手捧花 *" + gift3);
                aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                give.setVisibility(View.VISIBLE);
                flag = 3;
                flower.setBackgroundResource(R.drawable.shape_rectangle_red);
                movie.setBackgroundResource(R.drawable.shape_rectangle_white);
                pipcorn.setBackgroundResource(R.drawable.shape_rectangle_white);
                break;

            case R.id.camera:
                // The camera opens only once the CAMERA permission is held; otherwise the
                // permission flow opens it on grant.
                requstPermission();
                break;

            case R.id.picture:
                // 打开相册，选择图片
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                this.startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
                break;
            default:
                break;
        }
    }

    //聊天窗口礼物回到初始数值
    private void initViewCl() {

        // Zeroes all three counts and rewrites their labels, so the cost line reads 0.
        gift1 = 0;
        gift2 = 0;
        gift3 = 0;
        git1.setText("电影票 *" + gift1);
        git2.setText("爆米花 *" + gift2);
        git3.setText("手捧花 *" + gift3);
        aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the EventBus from delivering to, and holding, a finished activity.
        // The popup is dismissed so its window does not outlive the activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (basePresenter != null) {
            basePresenter.onDestroy();
        }
        if (dataBeans != null) {
            dataBeans.clear();
        }
        addFriendPopupWindow.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Every relayed socket message is treated as a chat entry; replies without one (the socket
     * login's, errors) are not. times is left empty and type is taken from the outer message.
     */
    @Override
    //接口回调接受数据。
    public void onMessageResponse(com.zennelio.yueyue.websocket.Response response) {
        // A reply with no data, such as the socket login reply or an error, is dropped by the
        // early return. A missing msgid is replaced by "1" so parseInt succeeds. A non-numeric id
        // such as "abc" throws NumberFormatException: the entry is logged and not added.
        SocketResultEntity socketResultEntity = new Gson().fromJson(response.getResponseText(), SocketResultEntity.class);
        if (socketResultEntity.getData() == null) {
            return;
        }
        FriendChatListEntity.DataBean recevieMessage = new FriendChatListEntity.DataBean();
        try {
            if(socketResultEntity.getData().getMsgid()==null){
                socketResultEntity.getData().setMsgid("1");
            }
            recevieMessage.setMsg_id(Integer.parseInt(socketResultEntity.getData().getMsgid()));
            recevieMessage.setTo_uid(socketResultEntity.getData().getTo_uid());
            recevieMessage.setFrom_uid(socketResultEntity.getData().getFrom_uid());
            recevieMessage.setMessage(socketResultEntity.getData().getMessage());
            recevieMessage.setTime(socketResultEntity.getData().getTime());
            recevieMessage.setTimes("");
            // The entry's type comes from the outer socket message, not from its data.
            recevieMessage.setType(socketResultEntity.getType());
            dataBeans.add(recevieMessage);
            adapter.notifyDataSetChanged();
            activityFriendChatRv.scrollToPosition(dataBeans.size() - 1);
        } catch (NumberFormatException e) {
            Logger.e(e.toString());
        }

    }

    @Override
    //发送异常信息。
    public void onSendMessageError(ErrorResponse error) {
        // Send failures are only logged. The user sees nothing, and no entry is added or removed.
        Logger.e(error.getResponseText());
    }

    @Override
    public void getData(String data, ParamsEnum type) {
        Log.i(TAG, "getData: data=" + data);
        // Dispatches presenter replies by the type given when each request was created.
        switch (type) {
            case CHAT_HISTORY:
                FriendChatListEntity friendChatListEntity = new Gson().fromJson(data, FriendChatListEntity.class);
                // History is appended after whatever live messages have already arrived in
                // dataBeans, so a message received before the reply stays above the history.
                dataBeans.addAll(friendChatListEntity.getData());
                adapter.notifyDataSetChanged();
                activityFriendChatRv.scrollToPosition(dataBeans.size() - 1);
                break;
            case ADD_FRIEND:
                ResponseEntity responseEntity = new Gson().fromJson(data, ResponseEntity.class);
                Toast.makeText(this, responseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                break;
            case WALLET:
                WalletEntity walletEntity = new Gson().fromJson(data, WalletEntity.class);
                // The balance must cover the full cost. For example, three pipcorn cost 1500, so a
                // balance of 1000 shows the insufficient-beans toast and nothing is sent. The
                // counts are reset in either case.
                if (walletEntity.getData().getBean() >= (gift1 * 200 + gift2 * 500 + gift3 * 1000)) {
                    JSONObject jsonObject = SocketJson.socketSendGive(gift1, gift2, gift3, fUid);
                    Log.d("Tagea", jsonObject.toString());
                    sendText(jsonObject.toString());
                } else {
                    ToastUtils.showLongToast(this, "约豆不足");
                }
                initViewCl();
                break;
            default:
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // Code "201" is treated as an expired login. The login screen is started with
        // NEW_TASK|CLEAR_TASK so the existing back stack is dropped, and this activity finishes.
        // Any other code shows the server's message.
        if (responseEntity.getCode().equals("201")) {
            Toast.makeText(this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        } else {
            Toast.makeText(this, responseEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {

        // Returns when no recording is running, for example a CANCLE without a prior START.
        if (mMediaRecorder == null)
            return;

        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as with a
        // very short press. The catch releases the recorder, deletes the partial file and empties
        // filePath.
        try {
            // 停止录音
            mMediaRecorder.stop();
            // 释放资源
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (Exception e) {
            //录音失败
            Toast.makeText(getApplicationContext(), "录音失败2" + e, Toast.LENGTH_SHORT).show();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }
    }

    /**
     * 语音的启动停止以及信息传递
     *
     * @param messageEventListener
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventListener messageEventListener) {
        Log.i(TAG, "onMessageEvent: " + messageEventListener.getType());
        switch (messageEventListener.getType()) {
            case BACK://返回
                finish();
                break;
            case WARING://举报对方
                // Opens the chat settings screen with the peer id and friend flag in a "message"
                // bundle.
                Intent intent = new Intent(this, FriendChatSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid", fUid);
                bundle.putString("isFriend", isFriend);
                intent.putExtra("message", bundle);
                startActivity(intent);
                break;
            case APPLY_FRIEND://加对方为好友
                Map<String, String> param = new ArrayMap<>();
                param.put("fuid", fUid);
                // The server reply comes back to getData as ADD_FRIEND and is shown as a toast.
                new TBasePresenterImp(ParamsEnum.ADD_FRIEND, this, "api/friend/addFriend", param).load();
                break;
            case SEND:
                // The recording is stopped first so the file is finalised before conversion reads
                // it. The converted MP3 is handed to callback, which uploads it.
                recordAnimation.stop();
                iv.setVisibility(View.INVISIBLE);
                stopRecord();
                AndroidAudioConverter.with(this)
                        // Your current audio file
                        .setFile(new File(filePath))
                        // Your desired audio format
                        .setFormat(AudioFormat.MP3)
                        // An callback to know when conversion is finished
                        .setCallback(callback)
                        // Start conversion
                        .convert();

                break;
            case CANCLE:
                // Stops and releases the recorder without converting or uploading anything.
                recordAnimation.stop();
                iv.setVisibility(View.INVISIBLE);
                stopRecord();
                Toast.makeText(getApplicationContext(), "已取消发送", Toast.LENGTH_SHORT).show();
                break;
            case START:
                iv.setVisibility(View.VISIBLE);
                recordAnimation.start();
                startRecord();
                break;
            default:
                break;
        }
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // The recorder is configured in the order MediaRecorder's state machine requires: source,
        // format, encoder, output file, prepare, start. Calling these out of order throws
        // IllegalStateException, which the catch turns into a toast.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            // 第一步：设置音频源（MediaRecorder.AudioSource）
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 第二步：设置输出格式（mr.setOutputFormat（int output_format））
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 第三步：设置音频解码器（）(mr.setAudioEncoder(Audio encoder))
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Recordings go to a Voice folder on external storage, created if missing, with a name
            // built from the current time to the second in the yyyyMMdd_HHmmss pattern and an .m4a
            // extension.
            File dir = new File(Environment.getExternalStorageDirectory() + "/Voice/");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            dir_path = dir.getPath();
            CharSequence time = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));

            String mFileName = time + ".m4a";

            filePath = dir_path + "/" + mFileName;
            mMediaRecorder.setOutputFile(filePath);

            // 第六步：准备
            mMediaRecorder.prepare();
            // 第七步：开始
            mMediaRecorder.start();
        } catch (Exception e) {
            //录音失败
            Toast.makeText(getApplicationContext(), "录音失败1" + e, Toast.LENGTH_SHORT).show();
        }
    }

    // 回调接口
    IConvertCallback callback = new IConvertCallback() {
        private MediaPlayer mMediaPlayer;

        @Override
        public void onSuccess(final File convertedFile) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*"), convertedFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("voice", convertedFile.getName(), requestBody);

            String user = (String) SPUtils.get(FriendChatActivity.this, "userInfo", "");
            // The user's id and token are read from the cached profile again at upload time rather
            // than from the activity's field.
            UserInfoEntity userInfoEntity = new Gson().fromJson(user, UserInfoEntity.class);
            UserInfoEntity.DataBean userinfoData = userInfoEntity.getData();
            RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), userinfoData.getUid());
            RequestBody token = RequestBody.create(MediaType.parse("text/plain"), userinfoData.getToken());
            RequestBody fuid = RequestBody.create(MediaType.parse("text/plain"), fUid);


            Call<ResponseBody> voiceUploading = App.getApp().getVoiceService().voiceUploading(uid, token, fuid, part);
            // Retrofit delivers enqueue callbacks on the Android main thread, which lets
            // initViewCl update views here. Only a server code of "200" leads to sending the voice
            // URL on the socket. Network failures are ignored.
            voiceUploading.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            String string = response.body().string();
                            VoiceEntity voiceEntity = new Gson().fromJson(string, VoiceEntity.class);
                            if ("200".equals(voiceEntity.getCode())) {
                                String voiceUrl = voiceEntity.getData().getMessage();
                                // new URL throws MalformedURLException, an IOException, when the
                                // returned message is not a valid URL. The catch swallows it, and
                                // nothing is sent.
                                JSONObject jsonObject = SocketJson.socketSendVoice(new URL(voiceUrl), fUid);
                                initViewCl();
                                sendText(jsonObject.toString());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }

        private void startplayMusic(String conpath) {
            if (mMediaPlayer != null) {
                stopPlayMusic();
            }
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(conpath);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    // 准备完成后开始播放
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mMediaPlayer.start();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "播放失败" + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Exception error) {
            //录音失败后回调
            Toast.makeText(getApplicationContext(), "录音失败3" + error, Toast.LENGTH_SHORT).show();
        }

        private void stopPlayMusic() {
            if (mMediaPlayer == null) {
                return;
            }
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or camera runs return a result other than RESULT_OK and are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                //相机
                uri = Uri.fromFile(tempFile);
                chatImageMessage(uri);
                break;
            case REQUEST_PICK:
                //相册
                if (data != null) {
                    // Gallery results carry the picked image's URI as the intent's data.
                    uri = data.getData();
                    chatImageMessage(uri);
                }
                break;
            default:
                break;
        }
    }

    private void chatImageMessage(Uri uri) {
        // The local filePath shadows the recording field, so sending an image leaves voice state
        // untouched. The path is resolved from the URI, loaded through BitmapUtils.getimage, saved
        // again by saveBitmap, and that saved file is what gets uploaded.
        String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
        Bitmap bm = BitmapUtils.getimage(filePath);
        String imagePath = BitmapUtils.saveBitmap(this, bm);
        File file = new File(imagePath);
        // 构建body
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Sent as multipart field "photo" with uid, token and fuid text parts, built the same way
        // as the voice upload.
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);

        String user = (String) SPUtils.get(this, "userInfo", "");
        UserInfoEntity userInfoEntity = new Gson().fromJson(user, UserInfoEntity.class);
        UserInfoEntity.DataBean userinfoData = userInfoEntity.getData();
        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), userinfoData.getUid());
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), userinfoData.getToken());
        RequestBody fuid = RequestBody.create(MediaType.parse("text/plain"), fUid);


        Call<ResponseBody> pictureUploading = App.getApp().getService().pictureUploading(uid, token, fuid, part);
        pictureUploading.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) return;
                try {
                    String string = response.body().string();
                    SendImageEntity sendImageEntity = new Gson().fromJson(string, SendImageEntity.class);
                    // On code "200" the panels and gift counts are reset, then the returned image
                    // URL goes out on the socket. An invalid URL is swallowed by the IOException
                    // catch.
                    if ("200".equals(sendImageEntity.getCode())) {
                        String imgurl = sendImageEntity.getData().getMessage();
                        JSONObject jsonObject = SocketJson.socketSendImg(new URL(imgurl), fUid);
                        resetChatInput();
                        sendText(jsonObject.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 赠送礼物标记
     */
    int flag = 0;
    /**
     * 礼物的张数
     */
    private int gift1 = 0;
    private int gift2 = 0;
    private int gift3 = 0;
    /**
     * Keeps the input row consistent with the text. Any edit hides the emoji panel; non-empty text
     * shows send in place of "more" and closes the functions panel.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFlEmotionviewMain.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                activityFriendChatSend.setVisibility(View.GONE);
                activityFriendChatMore.setVisibility(View.VISIBLE);
            } else {
                activityFriendChatSend.setVisibility(View.VISIBLE);
                activityFriendChatMore.setVisibility(View.GONE);
                moreFunctions.setVisibility(View.GONE);
            }
            // Caps the text at 2000 characters. Pasting 2050 characters deletes the last 50. The
            // delete re-enters this watcher with length 2000, where delete(2000, 2000) changes
            // nothing, so the recursion stops.
            if (s.length() >= 2000) {
                s.delete(2000, s.length());
            }
        }
    };
    private CharSequence temp;
    CommonPop popWindow = null;

    /**
     * Closes the keyboard and every bottom panel and clears the gift counts. Runs after a
     * successful image send.
     */
    private void resetChatInput() {

        closeInput();
        moreFunctions.setVisibility(View.GONE);
        moreGift.setVisibility(View.GONE);
        mFlEmotionviewMain.setVisibility(View.GONE);
        isMoreShown = false;
        initViewCl();
    }

    // 从列表中选择礼物数量
    private void showPopTop(ImageView btn) {
        // The popup is half the screen wide. The negative y offset, the button height plus the
        // popup height, places it above the button instead of below.
        View alertView = LayoutInflater.from(FriendChatActivity.this).inflate(R.layout.pop_userinfo, null);
        handleListView(alertView);
        popWindow = new CommonPop.PopupWindowBuilder(FriendChatActivity.this)
                .setView(alertView)
                .size(CommonUtils.getScreenWidth(FriendChatActivity.this) / 2, alertView.getMeasuredWidth())
                .create();
        popWindow.showAsDropDown(btn, 0, -(btn.getHeight() + popWindow.getHeight()));
    }


    private void handleListView(View alertView) {
        // Fills the quantity list from the string-array resources. A row tap sets the count of the
        // gift marked by flag only when that count is already non-zero.
        RecyclerView rlv_pop_userinfo = alertView.findViewById(R.id.rlv_pop_userinfo);

        MyAdapter myAdapter = new MyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_pop_userinfo.setLayoutManager(layoutManager);
        rlv_pop_userinfo.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.grey)));

        myAdapter.setData(mockData());
        rlv_pop_userinfo.setAdapter(myAdapter);

        myAdapter.notifyDataSetChanged();
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // With no gift counted, the prompt toast is shown and the popup stays open.
                // Otherwise it is dismissed even when flag matches no counted gift and nothing
                // changes.
                if (gift1 == 0 && gift2 == 0 && gift3 == 0) {
                    ToastUtilCenter.showToast(FriendChatActivity.this, "请先选择礼物！", 2);
                } else {
                    if (flag == 1) {
                        if (gift1 != 0) {
                            setGiftNum(0, pos);
                        }
                    }
                    if (flag == 2) {
                        if (gift2 != 0) {
                            setGiftNum(1, pos);
                        }
                    }
                    if (flag == 3) {
                        if (gift3 != 0) {
                            setGiftNum(2, pos);
                        }

                    }
                    popWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Maps a tapped row to a count: 0→1314, 1→520, 2→188, 3→60, 4→30, 5→10. Rows past 5 leave the
     * count as it was. The value depends only on the position, not on the name or price text shown
     * in that row. For example, row 3 for pipcorn sets gift2 to 60, adding 60*500 = 30000 to the
     * cost.
     */
    private void setGiftNum(int giftid, int chooseNum) {
        switch (giftid) {
//            电影票
            case 0:
                if (chooseNum == 0) {
                    gift1 = 1314;
                    git1.setText("电影票 *" + gift1);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }

                if (chooseNum == 1) {
                    gift1 = 520;
                    git1.setText("电影票 *" + gift1);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 2) {
                    gift1 = 188;
                    git1.setText("电影票 *" + gift1);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 3) {
                    gift1 = 60;
                    git1.setText("电影票 *" + gift1);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 4) {
                    gift1 = 30;
                    git1.setText("电影票 *" + gift1);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 5) {
                    gift1 = 10;
                    git1.setText("电影票 *" + gift1);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                break;
//            爆米花
            case 1:
                if (chooseNum == 0) {
                    gift2 = 1314;
                    git2.setText("爆米花 *" + gift2);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }

                if (chooseNum == 1) {
                    gift2 = 520;
                    git2.setText("爆米花 *" + gift2);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 2) {
                    gift2 = 188;
                    git2.setText("爆米花 *" + gift2);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 3) {
                    gift2 = 60;
                    git2.setText("爆米花 *" + gift2);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 4) {
                    gift2 = 30;
                    git2.setText("爆米花 *" + gift2);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 5) {
                    gift2 = 10;
                    git2.setText("爆米花 *" + gift2);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                break;
//            手捧花
            case 2:
                if (chooseNum == 0) {
                    gift3 = 1314;
                    git3.setText("手捧花 *" + gift3);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }

                if (chooseNum == 1) {
                    gift3 = 520;
                    git3.setText("手捧花 *" + gift3);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 2) {
                    gift3 = 188;
                    git3.setText("手捧花 *" + gift3);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 3) {
                    gift3 = 60;
                    git3.setText("手捧花 *" + gift3);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 4) {
                    gift3 = 30;
                    git3.setText("手捧花 *" + gift3);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                if (chooseNum == 5) {
                    gift3 = 10;
                    git3.setText("手捧花 *" + gift3);
                    aboutBean.setText("消耗的约豆： " + (gift1 * 200 + gift2 * 500 + gift3 * 1000) + "豆");
                }
                break;
            default:
                break;
        }
    }

    private List<YuedouBean> mYuedouBeanList;

    /**
     * Pairs the price and name arrays by index, so yuedou_name must be at least as long as
     * yuedou_price or the loop throws ArrayIndexOutOfBoundsException.
     */
    private List<YuedouBean> mockData() {
        mYuedouBeanList = new ArrayList<>();
        String[] yueDouPrice = getResources().getStringArray(R.array.yuedou_price);
        String[] yueDouName = getResources().getStringArray(R.array.yuedou_name);
        for (int i = 0; i < yueDouPrice.length; i++) {
            YuedouBean yuedouBean = new YuedouBean();
            yuedouBean.setPrice(yueDouPrice[i]);
            yuedouBean.setName(yueDouName[i]);
            mYuedouBeanList.add(yuedouBean);
        }
        return mYuedouBeanList;
    }

    /**
     * One quantity-list row. Both strings are shown verbatim.
     */
    class YuedouBean {
        String price;
        String name;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Item的点击
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


    /**
     * One click listener serves every row. onBindViewHolder stores the position as the row's tag
     * on each bind, so a recycled view always reports the row it currently shows.
     */
    public class MyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private OnItemClickListener mOnItemClickListener = null;

        private List<YuedouBean> mData;

        public void setData(List<YuedouBean> data) {
            mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_userinfo, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder myholder = (ViewHolder) holder;
            myholder.tv_pop_name.setText(mData.get(position).getName());
            myholder.tv_pop_price.setText(mData.get(position).getPrice());

            myholder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            // An adapter used before setData shows no rows.
            return mData == null ? 0 : mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_pop_price;
            TextView tv_pop_name;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_pop_price = itemView.findViewById(R.id.tv_pop_price);
                tv_pop_name = itemView.findViewById(R.id.tv_pop_name);
                itemView.setOnClickListener(MyAdapter.this);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

    }


    //允许权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what routes the result to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限请求
     */
    public void requstPermission() {
        // Only CAMERA is checked. When it is already held the camera opens at once; otherwise the
        // system prompt is shown with request code 101.
        String[] perms = {Manifest.permission.CAMERA};

        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "APP需要申请以下权限",
                    101, perms);
        } else {
            gotoCamera();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the camera as soon as the permission is granted, so the user does not have to tap
        // again.
        gotoCamera();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }


    /**
     * 调用照相机的方法
     */
    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        // The photo file sits in an image folder on external storage, named by the current time in
        // milliseconds. The URI from FileUtil.getUriForFile is passed as EXTRA_OUTPUT so the
        // camera writes the full image there, and onActivityResult reads it back through tempFile.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(this, tempFile));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }
}
