/*
 * Stand-in for curzbin's BottomDialog (me.curzbin.library, not served): a dialog at the bottom of
 * the screen with a title over a row of the menu resource's entries, each a text view with the
 * entry's id; a tap closes the dialog and reports the entry.
 */
package me.curzbin.library;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomDialog {
    private final Dialog dialog;
    private final LinearLayout content, items;
    private final TextView title;
    private OnItemClickListener listener;

    public BottomDialog(Context context) {
        dialog = new Dialog(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        items = new LinearLayout(context);
        content.addView(title);
        content.addView(items);
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BottomDialog title(String text) {
        title.setText(text);
        return this;
    }

    public BottomDialog inflateMenu(int menuRes) {
        Context context = dialog.getContext();
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new android.view.MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem m = menu.getItem(i);
            final Item item = new Item(m.getItemId(), String.valueOf(m.getTitle()));
            TextView view = new TextView(context);
            view.setId(item.getId());
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setCompoundDrawablesWithIntrinsicBounds(null, m.getIcon(), null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.click(item);
                    }
                }
            });
            items.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    /** A colour resource. */
    public BottomDialog background(int colorRes) {
        content.setBackgroundColor(dialog.getContext().getColor(colorRes));
        return this;
    }

    public BottomDialog itemClick(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
