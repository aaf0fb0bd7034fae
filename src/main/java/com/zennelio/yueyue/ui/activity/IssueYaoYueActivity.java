/*
 * Collects an invitation: a movie from a horizontal list, start and end times, a district, a way
 * of paying and a message, then posts it through AddDateViewPresenterImp. onCreate starts two
 * loads, and their replies come back through getData, tagged YELIST or AREA, to fill the movie
 * list and the district names. Picker callbacks and the adapter's setSelectedNum write the shared
 * state: the time and district text views, movie and way. submit reads that state back, checks it,
 * and builds the request. getAddDate handles the post's reply, and checkLogin handles a reply that
 * reports an expired login.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.AreaEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.YaoyueYeListEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.AddDateViewPresenterImp;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.IssueMovieListAdapter;
import com.zennelio.yueyue.ui.view.AddDateView;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 发布约约: pick a movie, the start and end time, the district and the way of paying, add a
 * message, and post the invitation (api/date/addDate).
 */
public class IssueYaoYueActivity extends BaseActivity implements TBaseView, AddDateView, IssueMovieListAdapter.OnClickListener {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.activity_issue_yaoyue_rv)
    RecyclerView activityIssueYaoyueRv;
    @BindView(R.id.activity_issue_yaoyue_arestv)
    TextView activityIssueYaoyueArestv;
    @BindView(R.id.activity_issue_yaoyue_ares)
    RelativeLayout activityIssueYaoyueAres;
    @BindView(R.id.activity_issue_yaoyue_method)
    RelativeLayout activityIssueYaoyueMethod;
    @BindView(R.id.activity_issue_yaoyue_tv)
    TextView activityIssueYaoyueTv;
    @BindView(R.id.activity_issue_yaoyue_ed)
    EditText activityIssueYaoyueEd;
    @BindView(R.id.activity_issue_yaoyue_submit)
    Button activityIssueYaoyueSubmit;
    @BindView(R.id.activity_issue_yaoyue_start)
    TextView activityIssueYaoyueStart;
    @BindView(R.id.activity_issue_yaoyue_end)
    TextView activityIssueYaoyueEnd;
    @BindView(R.id.activity_issue_yaoyue_methodtv)
    TextView activityIssueYaoyueMethodtv;
    /**
     * Filled in place and handed to the adapter, so notifyDataSetChanged shows the new rows.
     */
    private final List<YaoyueYeListEntity.DataBean.ListBean> movies = new ArrayList<>();
    /**
     * Stays empty until the AREA reply arrives, so until then the district picker has no options.
     */
    private final List<String> ares = new ArrayList<>();
    /** Way "1" is AA制, "2" is 请客. */
    private final List<String> ways = Arrays.asList("AA制", "请客");
    private IssueMovieListAdapter adapter;
    /** The chosen movie (movieID, movieNameCN), empty when none is chosen. */
    private Map<String, String> movie = new ArrayMap<>();
    /**
     * Stays "" until a way is picked, then becomes "1" or "2"; submit refuses while it is empty.
     */
    private String way = "";
    /**
     * Kept so onDestroy can release it; each submit replaces it, so only the latest one is
     * released.
     */
    private AddDateViewPresenterImp addDatePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_yaoyue);
        ButterKnife.bind(this);
        toolbarTitle.setText("发布约约");
        toolbarRightText.setVisibility(View.GONE);
        toolbarRightIcon.setVisibility(View.GONE);
        adapter = new IssueMovieListAdapter(movies, this);
        activityIssueYaoyueRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activityIssueYaoyueRv.setAdapter(adapter);
        Map<String, String> page = new ArrayMap<>();
        page.put("page", "1");
        // Both requests start together, and their replies can arrive in either order; getData
        // tells them apart by the tag.
        new TBasePresenterImp(ParamsEnum.YELIST, this, "api/Yueyue/yeList", page).load();
        Map<String, String> city = new ArrayMap<>();
        // The city saved in SPUtils, or "" when none has been saved.
        city.put("cityName", (String) SPUtils.get(this, "cityName", ""));
        new TBasePresenterImp(ParamsEnum.AREA, this, "api/movie_real/area", city).load();
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.activity_issue_yaoyue_ares, R.id.activity_issue_yaoyue_method,
            R.id.activity_issue_yaoyue_start, R.id.activity_issue_yaoyue_end, R.id.activity_issue_yaoyue_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.activity_issue_yaoyue_ares:
                showOptions(ares, activityIssueYaoyueArestv);
                break;
            case R.id.activity_issue_yaoyue_method:
                showOptions(ways, activityIssueYaoyueMethodtv);
                break;
            case R.id.activity_issue_yaoyue_start:
            case R.id.activity_issue_yaoyue_end:
                // Both time rows are the TextViews themselves, so the picked time goes straight
                // into the row that was tapped, for example "yyyy-MM-dd 19:30", and submit reads
                // it from there.
                final TextView time = (TextView) view;
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date));
                    }
                }).build().show();
                break;
            case R.id.activity_issue_yaoyue_submit:
                submit();
                break;
        }
    }

    private void showOptions(final List<String> options, final TextView shown) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Skips a selected index that falls outside the list.
                if (options1 < options.size()) {
                    shown.setText(options.get(options1));
                    // An identity check, so only the ways list sets way: index 0 (AA制) gives "1"
                    // and index 1 (请客) gives "2". A district is read back from its text view
                    // instead.
                    if (options == ways) {
                        way = String.valueOf(options1 + 1);
                    }
                }
            }
        }).build();
        picker.setPicker(options);
        picker.show();
    }

    private void submit() {
        String start = activityIssueYaoyueStart.getText().toString();
        String end = activityIssueYaoyueEnd.getText().toString();
        String area = activityIssueYaoyueArestv.getText().toString();
        // The checks run in order and the first gap wins. For example, with a movie and both times
        // set but no district, the toast is "请选择区域". The message is never checked.
        String warning = movie.isEmpty() ? "请选择电影" : TextUtils.isEmpty(start) || TextUtils.isEmpty(end) ? "请选择时间"
                : TextUtils.isEmpty(area) ? "请选择区域" : TextUtils.isEmpty(way) ? "请选择约约方式" : null;
        if (warning != null) {
            ToastUtilCenter.showToast(this, warning, 2);
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        // The chosen district name is sent as cityName.
        params.put("cityName", area);
        params.put("movieID", movie.get("movieID"));
        params.put("movieNameCN", movie.get("movieNameCN"));
        params.put("msg", activityIssueYaoyueEd.getText().toString());
        params.put("way", way);
        params.put("startTime", start);
        params.put("endTime", end);
        params.put("source", "2");
        // A new presenter is made on every submit, so a second tap sends a second request.
        addDatePresenter = new AddDateViewPresenterImp(params, this);
        addDatePresenter.load();
    }

    @Override
    public void setSelectedNum(Map<String, String> params) {
        // The adapter passes the chosen movie's map. An empty map clears the title and makes
        // submit refuse.
        movie = params;
        activityIssueYaoyueTv.setText(params.isEmpty() ? "" : "《" + params.get("movieNameCN") + "》");
    }

    @Override
    public void getAddDate(String data) {
        ResponseEntity entity = new Gson().fromJson(data, ResponseEntity.class);
        // Code "200" shows the server's message as done and closes the form. Any other code shows
        // the message as failed and keeps the form open.
        if (entity.getCode().equals("200")) {
            ToastUtilCenter.showToast(this, entity.getMsg(), 1);
            finish();
        } else {
            ToastUtilCenter.showToast(this, entity.getMsg(), 2);
        }
    }

    @Override
    public void getData(String data, ParamsEnum key) {
        switch (key) {
            case YELIST:
                // Rows are appended, and only page 1 is ever requested here.
                movies.addAll(new Gson().fromJson(data, YaoyueYeListEntity.class).getData().getList());
                adapter.notifyDataSetChanged();
                break;
            case AREA:
                // Names keep the reply's order, which is the order the picker lists them in.
                for (AreaEntity.DataBean area : new Gson().fromJson(data, AreaEntity.class).getData()) {
                    ares.add(area.getNameCN());
                }
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity data) {
        // Only code "201" is handled: the clear-task flags start LoginActivity in a fresh task,
        // dropping this screen's stack, and any other code is ignored here.
        if (data.getCode().equals("201")) {
            ToastUtilCenter.showToast(this, "登录失效，请重新登录！", 2);
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when nothing was ever submitted.
        if (addDatePresenter != null) {
            addDatePresenter.onDestroy();
        }
    }
}
