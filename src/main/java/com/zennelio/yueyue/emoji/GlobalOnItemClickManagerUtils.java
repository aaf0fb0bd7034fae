/*
 * Turns taps on an emoji grid into edits of one EditText. The single process-wide instance holds
 * the target field set by attachToEditText. Each listener from getOnItemClickListener either sends
 * a delete key or inserts the tapped emoji name at the cursor, then re-renders the whole text as
 * image spans through SpanStringUtils. attachToEditText must run before the first tap.
 */
package com.zennelio.yueyue.emoji;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

public class GlobalOnItemClickManagerUtils {

    private EditText mEditText;
    private static GlobalOnItemClickManagerUtils instance;
    private static Context mContext;

    /**
     * Every call overwrites the static context, even when the instance already exists, so the
     * latest caller's context is the one used for decoding emoji images.
     */
    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        GlobalOnItemClickManagerUtils.mContext = context;
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        this.mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotion_map_type) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof EmotionGridViewAdapter) {
                	EmotionGridViewAdapter emotionGvAdapter = (EmotionGridViewAdapter) adapter;
                    // The grid's last cell acts as backspace: only a key-down DEL is dispatched,
                    // and the item at that position is never inserted.
                    if (position == emotionGvAdapter.getCount() - 1) {
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        String emotionName = emotionGvAdapter.getItem(position);
                        // Example: text "ab" with the cursor at 1 and the name "[smile]" becomes
                        // "a[smile]b", and the cursor is then put at 1 + 7 = 8, just after the
                        // inserted name.
                        int curPosition = mEditText.getSelectionStart();
                        StringBuilder sb = new StringBuilder(mEditText.getText().toString());
                        sb.insert(curPosition, emotionName);

                        SpannableString emotionContent = SpanStringUtils.getEmotionContent(emotion_map_type, mContext,
                                mEditText, sb.toString());
                        mEditText.setText(emotionContent);
                        Selection.setSelection(mEditText.getText(), curPosition + emotionName.length());
                    }
                }
            }
        };
    }
}
