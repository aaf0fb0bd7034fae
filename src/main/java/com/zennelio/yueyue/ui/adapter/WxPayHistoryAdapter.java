/*
 * Binds payment-history entries to rows of item_rlv_wxpayhistory, showing each amount with a
 * leading plus sign next to its time text.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.WxPayHistory;

import java.util.List;

public class WxPayHistoryAdapter extends RecycleViewAdapter<WxPayHistory.DataBean>{

    private Context context;
    private TextView price;
    private TextView time;

    public WxPayHistoryAdapter(List<WxPayHistory.DataBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rlv_wxpayhistory;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, WxPayHistory.DataBean dataBean,final int position) {
        price = holder.getView(R.id.tv_item_wxpayhistory_money);
        time = holder.getView(R.id.tv_item_wxpayhistory_time);

        // A null entry leaves the row's text from its previous binding; an amount of 20 is shown
        // as "+20".
        if (dataBean != null) {
            price.setText("+"+dataBean.getMoney());
            time.setText(dataBean.getTime());
        }

    }

}
