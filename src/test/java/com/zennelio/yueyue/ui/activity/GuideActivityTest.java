/*
 * Checks that the guide leads to HomeActivity, either by skipping or through the enter button on
 * its last page. It checks home's tab bar, which has five tabs with 首页 selected, and that tapping
 * the second tab while logged out starts LoginActivity.
 */
package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends ServerTest {

    /**
     * Skipping finishes the guide and opens HomeActivity, which follow() shows.
     */
    private HomeActivity skipGuide() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.tv_guide_skip);
        assertTrue(guide.isFinishing());
        return follow(guide);
    }

    @Test
    public void skipOpensHomeWithItsTabs() throws Exception {
        ViewGroup tabs = skipGuide().findViewById(R.id.home_tabs);
        assertEquals(5, tabs.getChildCount());
        assertEquals("首页", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void aTabThatNeedsALoginOpensLoginWhileLoggedOut() throws Exception {
        HomeActivity home = skipGuide();
        ViewGroup tabs = home.findViewById(R.id.home_tabs);
        tabs.getChildAt(1).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void enterOnTheLastPageOpensHome() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The enter button is absent until the pager reaches its last page.
        assertNull(find(guide, "立即体验"));
        ((ViewPager) ((ViewGroup) guide.findViewById(R.id.banner_guide_content)).getChildAt(0)).setCurrentItem(4);
        tap(guide, "立即体验");
        assertTrue(guide.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
