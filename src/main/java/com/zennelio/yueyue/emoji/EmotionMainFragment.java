/*
 * Builds the emoji panel: onCreateView inflates the layout, picks the edit text
 * GlobalOnItemClickManagerUtils writes into, slices the classic emoji names into seven-column grid
 * pages in a ViewPager, and adds a row of two tabs. selectTab switches between the pager and a
 * container holding a child Fragment1, and stores the chosen tab with SharedPreferencedUtils so
 * the next creation reopens it. When BIND_TO_EDITTEXT is false, bindToContentView has to run
 * before onCreateView, since that is when the target is attached. EmotionKeyboard only has an
 * effect once the view exists.
 */
package com.zennelio.yueyue.emoji;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji keyboard: pages of classic emojis over a bar of tabs (the other tab is a Fragment1
 * placeholder). Arguments: "bind_to_edittext" (emojis go into the bar's own edit text, else into
 * the view given to bindToContentView) and "hide bar's editText and btn".
 */
public class EmotionMainFragment extends BaseFragment {
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    /** The tab last chosen, kept across openings. */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    private static final int COLUMNS = 7;
    /** Three rows of seven, the last cell of each page deleting. */
    private static final int PAGE_SIZE = 3 * COLUMNS - 1;

    /**
     * An inner-class instance, so it reads this fragment's emotionLayout; before onCreateView that
     * is null and showEmotionLayout does nothing.
     */
    public final EmotionKeyboard mEmotionKeyboard = new EmotionKeyboard();
    private EditText contentView;
    private View emotionLayout;
    private ViewPager viewPager;
    private View otherPage;
    private LinearLayout tabs;
    private final List<ImageModel> tabModels = new ArrayList<>();

    /** The edit text that emojis go into when the bar's own one is not bound. */
    public void bindToContentView(EditText contentView) {
        this.contentView = contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_emotion, container, false);
        EditText barEditText = root.findViewById(R.id.bar_edit_text);
        // A missing key reads as false, leaving the bar's edit text and send button visible.
        if (args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN)) {
            barEditText.setVisibility(View.GONE);
            root.findViewById(R.id.bar_btn_send).setVisibility(View.GONE);
        }
        GlobalOnItemClickManagerUtils manager = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        // The target is attached once here; calling bindToContentView afterwards does not change
        // where emojis go.
        manager.attachToEditText(args.getBoolean(BIND_TO_EDITTEXT) ? barEditText : contentView);
        emotionLayout = root.findViewById(R.id.ll_emotion_layout);
        viewPager = root.findViewById(R.id.vp_emotionview_layout);
        otherPage = root.findViewById(R.id.fl_emotion_other);
        tabs = root.findViewById(R.id.ll_emotion_tabs);
        initEmotionPages(manager);
        initTabs();
        return root;
    }

    private void initEmotionPages(GlobalOnItemClickManagerUtils manager) {
        int type = EmotionUtils.EMOTION_CLASSIC_TYPE;
        // Copied into a list so it can be sliced into pages with subList.
        List<String> names = new ArrayList<>(EmotionUtils.getEmojiMap(type).keySet());
        // Each column takes a seventh of the screen width: 1080 px gives 154 px cells.
        int itemWidth = CommonUtils.getScreenWidth(getActivity()) / COLUMNS;
        final List<GridView> pages = new ArrayList<>();
        // Steps of 20 names: 45 names give pages of 20, 20 and 5, each followed by its delete
        // cell; no names give no pages.
        for (int i = 0; i < names.size(); i += PAGE_SIZE) {
            GridView grid = new GridView(getActivity());
            grid.setNumColumns(COLUMNS);
            grid.setAdapter(new EmotionGridViewAdapter(getActivity(), names.subList(i, Math.min(i + PAGE_SIZE, names.size())), itemWidth, type));
            grid.setOnItemClickListener(manager.getOnItemClickListener(type));
            pages.add(grid);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the GridView itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The grids are built once and kept in pages; destroyItem removes them from the
                // container so they can be added again later.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void initTabs() {
        // The labels serve as each tab's content description and as the text passed on to
        // Fragment1.
        String[] flags = {getString(R.string.emotion_classic), getString(R.string.emotion_more)};
        int[] icons = {R.mipmap.a0, R.mipmap.a1};
        for (int i = 0; i < flags.length; i++) {
            ImageModel model = new ImageModel();
            model.flag = flags[i];
            model.icon = ContextCompat.getDrawable(getActivity(), icons[i]);
            tabModels.add(model);
            ImageView tab = new ImageView(getActivity());
            tab.setImageDrawable(model.icon);
            tab.setContentDescription(model.flag);
            tab.setPadding(20, 8, 20, 8);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // Width 0 with weight 1 shares the row equally between the tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Reopens the tab saved last time, the first one if none was saved.
        selectTab(SharedPreferencedUtils.getInteger(getActivity(), CURRENT_POSITION_FLAG, 0));
    }

    /** Shows the tab's page: the emoji pages for the first, a Fragment1 naming the tab for the others. */
    private void selectTab(int position) {
        for (int i = 0; i < tabModels.size(); i++) {
            tabModels.get(i).isSelected = i == position;
            // The chosen tab gets a light grey background, the others a transparent one.
            tabs.getChildAt(i).setBackgroundColor(i == position ? 0xFFDDDDDD : 0);
        }
        // Saved on every selection, including the restore in initTabs.
        SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, position);
        viewPager.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        otherPage.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Each switch to a non-first tab replaces the container's fragment with a new Fragment1,
        // the label carried under the key "Interge".
        if (position != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("Interge", tabModels.get(position).flag);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_emotion_other, BaseFragment.newInstance(Fragment1.class, bundle)).commit();
        }
    }

    /** Opens the emoji panel in place of the soft keyboard. */
    public class EmotionKeyboard {
        public void showEmotionLayout() {
            if (emotionLayout != null) {
                emotionLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
