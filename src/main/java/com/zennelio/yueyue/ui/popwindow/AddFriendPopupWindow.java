/*
 * Builds a full-width popup header for another user's profile from three entries of the given map:
 * uname fills the title, sex picks the colors and icons, and isFriend decides whether the
 * add-friend bar stays visible. The taps are not acted on here; onClick only posts an EventType on
 * the default EventBus for whatever subscriber owns the screen. The bottom field is shared between
 * the constructor, which colors or hides it, and onClick, which hides it after an add request.
 */
package com.zennelio.yueyue.ui.popwindow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddFriendPopupWindow extends PopupWindow implements View.OnClickListener {
    private View view;
    private Context context;
    private RelativeLayout bottom;

    public AddFriendPopupWindow(Context context, Map<String, String> stringMap) {
        Logger.e(stringMap.get("sex"));
        Logger.e(stringMap.get("uname"));
        Logger.e(stringMap.get("isFriend"));
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.popwindow_add_friend, null);
        TextView add_btn = view.findViewById(R.id.popwindow_add_friend_add);
        LinearLayout root = view.findViewById(R.id.popwindow_add_friend_root);
        LinearLayout back = view.findViewById(R.id.popwindow_add_friend_back);
        TextView tv_title = view.findViewById(R.id.popwindow_add_friend_title);
        bottom = view.findViewById(R.id.popwindow_add_friend_bottom);
        ImageView right = view.findViewById(R.id.popwindow_add_friend_right);
        ImageView back_btn = view.findViewById(R.id.iv_add_friends_back);
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        tv_title.setText(stringMap.get("uname"));
        // isFriend must be present, since equals is called on the looked-up value; only "2" keeps
        // the add bar and the colored title, and every other value takes the white-styled branch
        // with the bar hidden.
        if (stringMap.get("isFriend").equals("2")) {
            switch (stringMap.get("sex")) {
                case "1": // 男
                    back_btn.setBackgroundResource(R.drawable.back_btn);
                    tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_40c0c1));
                    right.setImageResource(R.drawable.warning_blur);
                    break;
                case "2": // 女
                    back_btn.setBackgroundResource(R.drawable.icon_back_wumen);
                    tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_40c0c1));
                    right.setImageResource(R.drawable.warning_acc);
                    break;
            }
        } else {
            bottom.setVisibility(View.GONE);
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.white));
            right.setImageResource(R.drawable.warning_whait);
            back_btn.setBackgroundResource(R.drawable.whait_back_btn);
            switch (stringMap.get("sex")) {
                case "1": // 男
                    root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_40c0c1));
                    break;
                case "2": // 女
                    root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_40c0c1));
                    break;
            }
        }
        // The bar is colored by sex even when the branch above hid it; a sex value other than "1"
        // or "2" matches no case here or above, so the layout's default styling stays.
        switch (stringMap.get("sex")) {
            case "1": // 男
                bottom.setBackgroundColor(0xb01b8dff);
                add_btn.setTextColor(ContextCompat.getColor(context, R.color.color_40c0c1));
                break;
            case "2": // 女
                bottom.setBackgroundColor(0xb0ff34a0);
                add_btn.setTextColor(ContextCompat.getColor(context, R.color.color_40c0c1));
                break;
        }
        this.setContentView(view);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Not focusable, so the popup does not take key input away from the host window.
        this.setFocusable(false);
        this.setAnimationStyle(R.style.take_add_friend);
    }

    @Override
    public void onClick(View view) {
        // Each case only posts an event and lets the subscriber act; nothing in this method
        // dismisses the popup.
        switch (view.getId()) {
            case R.id.iv_add_friends_back:
            case R.id.popwindow_add_friend_back:
                EventBus.getDefault().post(new MessageEventListener(EventType.BACK, null));
                break;
            case R.id.popwindow_add_friend_add:
                EventBus.getDefault().post(new MessageEventListener(EventType.APPLY_FRIEND, null));
                // Hiding the bar after posting keeps a second tap from sending another
                // APPLY_FRIEND.
                bottom.setVisibility(View.GONE);
                break;
            case R.id.popwindow_add_friend_right:
                EventBus.getDefault().post(new MessageEventListener(EventType.WARING, null));
                break;
        }
    }
}
