/*
 * Shows a list of picture URLs as full-screen swipeable pages, with a "current/total" counter
 * above them. The anonymous PagerAdapter builds one ImageView per page only when the pager asks
 * for it, and Glide fills it from the URL or with no_pic on failure. The page-change listener and
 * the final lines of onCreate both write the counter from the same list.
 */
package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;

import java.util.List;

/**
 * Full-screen pictures, swiped through: extras "image_urls" (the list) and "image_index" (the one
 * shown first). A tap closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        @SuppressWarnings("unchecked")
        final List<String> urls = (List<String>) getIntent().getSerializableExtra("image_urls");
        final TextView indicator = findViewById(R.id.image_pager_indicator);
        ViewPager pager = findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its ImageView itself, so the view and the object are
                // compared directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).error(R.drawable.no_pic).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page must be added to the container before it is returned; destroyItem
                // removes it again once the pager drops that page.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third of five pages shows "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        // setCurrentItem need not call onPageSelected, for example when index is 0 and page 0 is
        // already current, so the counter is set here as well.
        indicator.setText((index + 1) + "/" + urls.size());
    }
}
