/*
 * Shows one cinema's movies in a scaling horizontal picker and, for the movie in focus, its
 * showtime groups as tabs over a ViewPager. initView reads the cinema name, address and ids from
 * the "message" bundle into the shared params map. initPresenter then requests the movie list and
 * the showtimes of the movie passed in. getData fills the picker from the movie list and selects
 * its first entry, and every selection runs onItemChanged, which writes the new movieID into
 * params and sends a fresh showtime request. Each showtime reply rebuilds the tabs and pager, and
 * selecting a tab posts the raw reply and the tab's position over EventBus.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.CinemaPlayEntity;
import com.zennelio.yueyue.entity.CinemaPlayTimeEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.event.MessageEvent;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.CinemaPlayAdapter;
import com.zennelio.yueyue.ui.adapter.ViewPagerAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CinemaPlayActivity extends BaseActivity implements TBaseView, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.cinema_play_name)
    TextView cinemaPlayName;
    @BindView(R.id.cinema_play_address)
    TextView cinemaPlayAddress;
    @BindView(R.id.cinema_play_picker)
    DiscreteScrollView cinemaPlayPicker;
    private BasePresenter basePresenter;
    /**
     * Backing list of the picker adapter, filled from the movie-list reply.
     */
    private List<CinemaPlayEntity.DataBean.MovieBean> playData;
    private CinemaPlayAdapter adapter;
    /**
     * Request parameters shared by every presenter here. onItemChanged overwrites movieID in
     * place, so later requests carry the selected movie.
     */
    private Map<String, String> params = new ArrayMap<>();
    @BindView(R.id.cinema_play_movie_name)
    TextView cinemaPlayMovieName;
    @BindView(R.id.cinema_play_movie_time)
    TextView cinemaPlayMovieTime;
    @BindView(R.id.cinema_play_tab)
    TabLayout cinemaPlayTab;
    private BasePresenter cinemaPlayTimePresenter;
    /**
     * Labels from the latest showtime reply, used as the page titles.
     */
    private List<String> titleList;
    @BindView(R.id.cinema_play_vp)
    ViewPager cinemaPlayVp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_play);
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    private void initView() {
        titleList = new ArrayList<>();
        playData = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("message");
        String cinemaName = bundle.getString("cinema_name");
        String cinemaAdress = bundle.getString("cinema_address");
        // Both ids come from the bundle as strings and go unchanged into the requests.
        params.put("cinemaID", bundle.getString("cinema_id"));
        params.put("movieID", bundle.getString("movie_id"));
        toolbarTitle.setText(cinemaName);
        cinemaPlayName.setText(cinemaName);
        cinemaPlayAddress.setText(cinemaAdress);
        toolbarRightText.setVisibility(View.GONE);
        adapter = new CinemaPlayAdapter(playData, this);
        cinemaPlayPicker.setAdapter(adapter);
        cinemaPlayPicker.addOnItemChangedListener(this);
        cinemaPlayPicker.scrollToPosition(1);
        cinemaPlayPicker.setAdapter(adapter);
        // Items away from the centre shrink to as little as 80% of their size.
        cinemaPlayPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        cinemaPlayTab.setTabMode(TabLayout.MODE_SCROLLABLE);

    }


    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // The adapter converts the picker's position into an index into playData before the movie
        // is looked up.
        int positionInDataSet = adapter.getRealPosition(adapterPosition);
        onItemChanged(playData.get(positionInDataSet));
    }

    private void onItemChanged(CinemaPlayEntity.DataBean.MovieBean item) {
        Logger.e(String.valueOf(item.getMovieID()));
        cinemaPlayMovieName.setText(item.getMovieNameCN());
        // For example, a length of 118 with types "Action" gives "118分钟 | Action".
        cinemaPlayMovieTime.setText(item.getFilmLength() + "分钟" + " | " + item.getMovieTypes());
        params.put("movieID", String.valueOf(item.getMovieID()));
        // The previous request's presenter is released, so a late reply for an earlier movie is ignored.
        cinemaPlayTimePresenter.onDestroy();
        // Built with the same map, which now holds the selected movieID.
        cinemaPlayTimePresenter = new TBasePresenterImp(ParamsEnum.CINEMA_PLAY_TIME, this, "api/movie_real/cinemaPlayTime", params);
        cinemaPlayTimePresenter.load();
    }


    private void initPresenter() {
        // The movie list and the showtimes are requested together. The showtimes use the movie id
        // from the bundle until the list arrives and onItemChanged replaces it.
        basePresenter = new TBasePresenterImp(ParamsEnum.CINEMA_PLAY, this, "api/movie_real/cinemaPlay", params);
        basePresenter.load();
        cinemaPlayTimePresenter = new TBasePresenterImp(ParamsEnum.CINEMA_PLAY_TIME, this, "api/movie_real/cinemaPlayTime", params);
        cinemaPlayTimePresenter.load();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.onDestroy();
        }
        if (cinemaPlayTimePresenter != null) {
            cinemaPlayTimePresenter.onDestroy();
        }
        // The lists and params are emptied after both presenters are released.
        if (playData != null) {
            playData.clear();
        }
        if (titleList != null) {
            titleList.clear();
        }
        if (params != null) {
            params.clear();
        }
    }

    @Override
    public void getData(final String data, ParamsEnum paramsEnum) {
        switch (paramsEnum) {
            case CINEMA_PLAY:
                CinemaPlayEntity entity = new Gson().fromJson(data, CinemaPlayEntity.class);
                // After the picker is filled, the first movie is treated as selected, which sends
                // another showtime request. A cinema without movies leaves the picker empty.
                if (entity.getData() == null || entity.getData().getMovie() == null || entity.getData().getMovie().isEmpty()) break;
                playData.addAll(entity.getData().getMovie());
                adapter.notifyDataSetChanged();
                onItemChanged(playData.get(0));
                break;
            case CINEMA_PLAY_TIME:
                if (titleList != null) {
                    titleList.clear();
                }
                if (titleList != null) {
                    titleList.clear();
                }
                // The reply is first read as a plain ResponseEntity to check its code; any code
                // other than "200" only shows the server's message and builds no tabs.
                ResponseEntity response = new Gson().fromJson(data, ResponseEntity.class);
                if (!response.getCode().equals("200")) {
                    Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // A new list is made for each successful reply, so the pager adapter built
                    // below gets its own list.
                    titleList = new ArrayList<>();
                    CinemaPlayTimeEntity timeEntity = new Gson().fromJson(data, CinemaPlayTimeEntity.class);
                    if (timeEntity != null) {
                        // Only the latest reply's listener is kept (setupWithViewPager adds its own again).
                        cinemaPlayTab.clearOnTabSelectedListeners();
                        cinemaPlayTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                Map<String, String> map = new ArrayMap<>();
                                // data is this reply's final parameter, so the listener keeps the
                                // raw JSON the tabs were built from and sends it with the tab
                                // index for picking within it.
                                map.put("result", data);
                                map.put("position", String.valueOf(tab.getPosition()));
                                EventBus.getDefault().post(new MessageEvent(map, "onTabSelect"));
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        // One title and one tab per entry, in reply order; for example, three
                        // entries give tabs at positions 0, 1 and 2.
                        for (int i = 0; i < timeEntity.getData().size(); i++) {
                            titleList.add(timeEntity.getData().get(i).getTime());
                            cinemaPlayTab.addTab(cinemaPlayTab.newTab().setText(timeEntity.getData().get(i).getTime()));
                        }
                        // The pager adapter gets the titles and the raw reply. setupWithViewPager
                        // then links the tabs and pages so that swiping and tapping stay in step.
                        cinemaPlayVp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titleList, data));
                        cinemaPlayTab.setupWithViewPager(cinemaPlayVp);
                    }
                }

                break;

        }
    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // On code "201" the user is sent to LoginActivity in a new, cleared task, and this screen
        // is also finished.
        if (responseEntity.getCode().equals("201")) {
            Toast.makeText(this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
