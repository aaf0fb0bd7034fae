/*
 * Shows movies as rows with a checkbox styled by the logged-in user's sex, and lets at most one
 * movie be selected at a time. A tap on the row or on the checkbox changes the checked state. The
 * checkbox listener keeps checkHash and checkedPosition in step and pushes the shared params map
 * (position, movieID, movieNameCN) to the host context. Each check change calls
 * notifyDataSetChanged, so every visible row rebinds and restores its state from checkHash, which
 * is how checking one row unchecks the rest. The onBind flag stops that restore step from starting
 * another refresh.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.entity.YaoyueYeListEntity;
import com.zennelio.yueyue.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueMovieListAdapter extends RecycleViewAdapter<YaoyueYeListEntity.DataBean.ListBean> {
    private OnClickListener mOnClickListener;
    /**
     * One map shared by all rows and handed to the host by reference. It holds the last selected
     * movie's position, movieID and movieNameCN, or nothing after a row tap deselects.
     */
    private Map<String, String> params = new ArrayMap<>();
    /**
     * Maps positions to true. A check clears it before adding, so it holds at most one key.
     */
    private Map<Integer, Boolean> checkHash = new HashMap<>();
    private Context context;
    private int checkedPosition = -1;//最终被选中的position   -1 代表没有一个被选中
    private boolean onBind;// 是否onBind绑定中
    public IssueMovieListAdapter(List<YaoyueYeListEntity.DataBean.ListBean> datas, Context context) {
        super(datas);
        this.context =context;
        // The cast throws ClassCastException unless the context implements OnClickListener.
        mOnClickListener=(OnClickListener)context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_issue_movie_list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final YaoyueYeListEntity.DataBean.ListBean data, final int position) {
        ImageView img = holder.getView(R.id.item_issue_movie_img);
        final CheckBox sex = holder.getView(R.id.item_issue_movie_sex);
        TextView movieName = holder.getView(R.id.item_issue_movie_name);
        TextView hot = holder.getView(R.id.item_issue_movie_hot);
        LinearLayout root = holder.getView(R.id.item_issue_movie_root);
        if (data != null) {
            // The stored userInfo JSON is parsed on every bind to pick the checkbox background.
            // Sex values other than "1" and "2" keep whatever background the recycled view had.
            String loginInfo = (String) SPUtils.get(App.appContext, "userInfo", "");
            UserInfoEntity userInfoEntity = new Gson().fromJson(loginInfo, UserInfoEntity.class);
            switch (userInfoEntity.getData().getSex()) {
                case "1"://男
                     sex.setBackgroundResource(R.drawable.movie_checkbox_nan_style);
                     sex.setButtonDrawable(null);
                    break;
                case "2"://女
                    sex.setBackgroundResource(R.drawable.movie_checkbox_nv_style);
                    sex.setButtonDrawable(null);
                    break;
            }
            Glide.with(context).load(data.getImages()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(img);
            movieName.setText(data.getMovieName());
            hot.setText(data.getAmount() + "人想看");
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound.
                    params.put("position",String.valueOf(position));
                    params.put("movieID", String.valueOf(data.getMovieID()));
                    params.put("movieNameCN", String.valueOf(data.getMovieName()));
                    // An unselected row is checked, which runs the checkbox listener below. A
                    // selected row has params cleared first, so the host then receives an empty
                    // map as the deselect signal. On select, setSelectedNum runs once in the
                    // listener and again below.
                    if ((checkHash != null) && !checkHash.containsKey(position)) {
                        sex.setChecked(true);
                    }else{
                        params.clear();
                        sex.setChecked(false);
                    }
                    mOnClickListener.setSelectedNum(params);
                }
            });

             sex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                     if (isChecked) {
                         checkHash.clear();
                         checkHash.put(position, true);
                         checkedPosition = position;
                         params.put("position",String.valueOf(position));
                         params.put("movieID", String.valueOf(data.getMovieID()));
                         params.put("movieNameCN", String.valueOf(data.getMovieName()));
                         mOnClickListener.setSelectedNum(params);
                     } else {
                         checkHash.remove(position);
                         if (checkHash.size() == 0) {
                             checkedPosition = -1;
                         }
                     }
                     if(!onBind) IssueMovieListAdapter.this.notifyDataSetChanged(); //onBind 绑定中不刷新列表
                 }
             });
            // The listener is already attached, so these setChecked calls run it whenever the
            // restored state differs from the recycled view's. onBind suppresses only the refresh,
            // not the rest of the listener.
            onBind=true;
            if ((checkHash != null) && checkHash.containsKey(position)) {
                sex.setChecked(true);
            }else{
                sex.setChecked(false);
            }
            onBind=false;
        }
    }
    /**
     * Returns the row of the current selection, or -1 when none is selected.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Implemented by the host context, which receives the same params map instance every time.
     */
    public interface OnClickListener {
        void setSelectedNum(Map<String,String> params);
    }

}
