/*
 * Binds each earned-money entry to a horizontal gift row, showing its name and its count with a
 * plus sign, e.g. a count of 3 shows "+3"; a null entry leaves the recycled row's text as it was.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.GetGiftEntity;

import java.util.List;

public class GetGiftHorAdapter extends RecycleViewAdapter<GetGiftEntity.DataBean.EarnMoneyBean> {
    private TextView name;
    private TextView num;

    public GetGiftHorAdapter(List<GetGiftEntity.DataBean.EarnMoneyBean> data) {
        super(data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, GetGiftEntity.DataBean.EarnMoneyBean itemData, int position) {
        name = holder.getView(R.id.item_get_gift_h_name);
        num = holder.getView(R.id.item_get_gift_h_num);
        if (itemData != null) {
            name.setText(itemData.getName());
            num.setText("+"+itemData.getCount());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_get_gift_h;
    }
}
