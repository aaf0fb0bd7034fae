/*
 * Binds a user's film invitations on the user page: film name, viewing time range, AA or treat
 * mode, message and a sign-up button. Button clicks pass through RxView, throttled to the first
 * click per second, and are then checked in turn. A visitor without a user entity, or with isEdit
 * 0, goes to login, and the invitation's own author gets a toast. Otherwise the invitation's
 * dateid goes to the registered OnClickListener and the button switches to its signed-up state.
 * The context must be an Activity for the constructor and a UserInfoActivity when a click is
 * handled, since both are cast.
 */
package com.zennelio.yueyue.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.PresenInfoEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.ui.activity.UserInfoActivity;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.SpanUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class UserInfoMovieAdapter extends RecycleViewAdapter<PresenInfoEntity.DataBean.DateShowBean> {

    private List<PresenInfoEntity.DataBean.DateShowBean> dataList;
    private Context context;
    private Activity activity;
    private OnClickListener mOnClickListener;
    /**
     * One map shared by every row's click handler. Each sign-up overwrites its "dateid" entry
     * before the map is passed to the listener.
     */
    private Map<String, String> map = new ArrayMap<>();


    public UserInfoMovieAdapter(List<PresenInfoEntity.DataBean.DateShowBean> dataList, Context context) {
        super(dataList);
        this.context = context;
        // The cast throws ClassCastException unless the context is an Activity.
        activity=(Activity)context;
        this.dataList = dataList;

    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_user_movie;
    }

    @Override
    public void convert(RecycleViewHolder holder, final PresenInfoEntity.DataBean.DateShowBean dateShowBean, int position) {
        TextView movieTag = holder.getView(R.id.tv_item_movie);
        TextView movieName = holder.getView(R.id.tv_item_movie_name);
        TextView address = holder.getView(R.id.tv_movie_item_address);
        TextView watchTime = holder.getView(R.id.tv_movie_item_watch_time);
        TextView movieWay = holder.getView(R.id.tv_movie_item_movie_way);
        TextView dec = holder.getView(R.id.tv_item_dec);
        Button mBtnItemMoviePost = holder.getView(R.id.btn_item_movie_post);

        SpanUtils timeSpan = new SpanUtils();
        SpanUtils waySpan = new SpanUtils();
        SpanUtils wayDec = new SpanUtils();


        movieName.setText("《" + dateShowBean.getMovieNameCn() + "》");

        watchTime.setText(timeSpan
                .append("观影时间")
                .appendSpace(8)
                .setForegroundColor(context.getColor(R.color.tab_checked))
                .append(dateShowBean.getStartTime()+"~"+dateShowBean.getEndTime())
                .setForegroundColor(context.getColor(R.color.font_color_default))
                .create());
        // Way 1 reads AA制; every other value reads 请客.
        if (dateShowBean.getWay() == 1) {
            movieWay.setText(waySpan.append("约约方式").appendSpace(8).setForegroundColor(context.getColor(R.color.tab_checked)).append("AA制").setForegroundColor(context.getColor(R.color.font_color_default)).create());
        } else {
            movieWay.setText(waySpan.append("约约方式").appendSpace(8).setForegroundColor(context.getColor(R.color.tab_checked)).append("请客").setForegroundColor(context.getColor(R.color.font_color_default)).create());
        }

        dec.setTextColor(context.getColor(R.color.font_color_default));
        dec.setText(dateShowBean.getMsg());
        // Both branches set the text, enabled state and background because recycled rows may carry
        // another entry's state.
        if (dateShowBean.getHaSing() == 1) {
            mBtnItemMoviePost.setText("已报名");
            mBtnItemMoviePost.setEnabled(false);
            mBtnItemMoviePost.setBackground(context.getDrawable(R.drawable.shape_repost));

        }else{
            mBtnItemMoviePost.setBackground( context.getDrawable(R.drawable.shape_post));
            mBtnItemMoviePost.setText("报名");
            mBtnItemMoviePost.setEnabled(true);
        }

        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap signs up once. A disabled button emits no clicks.
        RxView.clicks(mBtnItemMoviePost)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                //跳转登陆
                UserInfoEntity userInfoEntity = ((UserInfoActivity) context).getUserInfoEntity();
                // A missing user entity, or isEdit 0, sends the visitor to login. This check
                // expects getData() to be non-null.
                if (userInfoEntity==null||userInfoEntity.getData().getIsEdit()==0){
                    ActivityUtils.startLoginActivity(context);
                    return;
                }
                //如果是自己
                if (String.valueOf(dateShowBean.getUserid()).equals(userInfoEntity.getData().getUid())){
                    Toast.makeText(context, "无法报名自己的邀约！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when the invitation's userid, as text, differs from the viewer's
                // uid: userid 42 against uid "42" counts as the viewer's own invitation and stops
                // above.
                map.put("dateid", String.valueOf(dateShowBean.getDateid()));
                // setOnClickListener must have been called before this point, because
                // mOnClickListener is used without a null check.
                mOnClickListener.setSelectedNum(map);
                // The button shows the signed-up state as soon as the listener returns, without
                // waiting for any result.
                mBtnItemMoviePost.setText("已报名");
                mBtnItemMoviePost.setEnabled(false);
                mBtnItemMoviePost.setBackground( context.getDrawable(R.drawable.shape_repost));
            }
        });
    }


    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Callback that receives the shared map holding the chosen invitation's dateid.
     */
    public interface OnClickListener {
        void setSelectedNum(Map<String, String> map);

    }


}
