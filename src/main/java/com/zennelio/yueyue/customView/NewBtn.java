/*
 * Turns a press on the button into START, SEND or CANCLE events posted on the default EventBus.
 * The choice is made at release, from how far the finger moved vertically since the press. downY
 * and currentY carry the position from ACTION_DOWN through the moves to ACTION_UP.
 */
package com.zennelio.yueyue.customView;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewBtn extends Button {
    private int downY;
    private int currentY;

    public NewBtn(Context context) {
        super(context);
    }

    public NewBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * The same map instance is sent with every event; the shown code never puts entries into it.
     */
    Map<String,String> map = new ArrayMap<>();
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //当手指点击了按钮的时候
            case MotionEvent.ACTION_DOWN:
                EventBus.getDefault().post(new MessageEventListener(EventType.START,map));
                // Resetting currentY here stops a tap with no moves from using the previous
                // gesture's position.
                downY = (int) event.getY();
                currentY = downY;
                break;

            //当手指在按钮身上移动的时候
            case MotionEvent.ACTION_MOVE:
                currentY = (int) event.getY();
                break;

            //当手指离开按钮身上的时候
            case MotionEvent.ACTION_UP:
                // Example with downY 200: releasing at 220 sends, because the finger moved down;
                // at 170 the 30 px rise still sends; at 140 the 60 px rise cancels.
                if (downY < currentY) {

                    EventBus.getDefault().post(new MessageEventListener(EventType.SEND,map));
                } else if (downY - currentY > 50) {
                    //取消发送
                    EventBus.getDefault().post(new MessageEventListener(EventType.CANCLE,map));
                } else {
                    //发送
                    EventBus.getDefault().post(new MessageEventListener(EventType.SEND,map));
                }
                break;

            //当触摸事件被系统取消的时候
            case MotionEvent.ACTION_CANCEL:
                //取消发送
                EventBus.getDefault().post(new MessageEventListener(EventType.CANCLE,map));
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP keep arriving here. The
        // superclass handler is never called.
        return true;
    }
}
