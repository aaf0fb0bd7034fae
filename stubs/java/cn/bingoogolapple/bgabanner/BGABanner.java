/*
 * Stand-in for BGABanner (the served bga-banner lacks the API the guide screen calls): a pager of
 * local images. Dragging on past the last page counts as finishing the guide and calls the
 * delegate, as do the enter and skip views when their ids are given; the enter view shows on the
 * last page only, the skip view on the others.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BGABanner extends RelativeLayout {
    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager mViewPager;
    private int[] mResIds = new int[0];
    private GuideDelegate mDelegate;
    private View mEnterView;
    private View mSkipView;

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private boolean draggedAtLast;

            @Override
            public void onPageSelected(int position) {
                boolean last = position == mResIds.length - 1;
                if (mEnterView != null) {
                    mEnterView.setVisibility(last ? VISIBLE : GONE);
                }
                if (mSkipView != null && mEnterView != null) {
                    mSkipView.setVisibility(last ? GONE : VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    draggedAtLast = mViewPager.getCurrentItem() == mResIds.length - 1;
                } else if (state == ViewPager.SCROLL_STATE_IDLE && draggedAtLast
                        && mViewPager.getCurrentItem() == mResIds.length - 1 && mDelegate != null) {
                    mDelegate.onClickEnterOrSkip();
                }
            }
        });
    }

    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, GuideDelegate delegate) {
        mDelegate = delegate;
        mEnterView = enterResId == 0 ? null : ((View) getParent()).findViewById(enterResId);
        mSkipView = skipResId == 0 ? null : ((View) getParent()).findViewById(skipResId);
        for (View view : new View[]{mEnterView, mSkipView}) {
            if (view != null) {
                view.setOnClickListener(v -> mDelegate.onClickEnterOrSkip());
            }
        }
    }

    /**
     * The size argument is not used here and images are loaded at full size. The library uses it
     * to bound how large the local images are decoded.
     */
    public void setData(BGALocalImageSize size, final ImageView.ScaleType scaleType, int... resIds) {
        mResIds = resIds;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mResIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(scaleType);
                imageView.setImageResource(mResIds[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
