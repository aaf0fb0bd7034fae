/*
 * Lists red-bean recharge packages, showing the bean amount and the price with a yuan sign.
 * Tapping a row opens a PayPopupWindow for that package, shown at the bottom of the row's window.
 * The adapter keeps the latest popup in a field so that closePopay can dismiss it from outside.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.BeanEntity;
import com.zennelio.yueyue.ui.popwindow.PayPopupWindow;

import java.util.List;

/**
 * 充值红豆 适配器
 */

public class RechargeBeanAdapter extends RecycleViewAdapter<BeanEntity.DataBean.ListBean> {

    private TextView price, rmb;
    private boolean isShow;
    private RelativeLayout root;
    private PayPopupWindow popupWindow;
    private Context context;

    public RechargeBeanAdapter(List<BeanEntity.DataBean.ListBean> listDatas, Context mContext) {
        super(listDatas);
        this.context = mContext;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recharge_bean_list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final BeanEntity.DataBean.ListBean listBean, int position) {
        price = holder.getView(R.id.item_recharge_bean_price);
        rmb = holder.getView(R.id.item_recharge_rmb);

        root = holder.getView(R.id.item_recharge_bean_root);
        if (listBean != null) {
            price.setText(String.valueOf(listBean.getBean()));
            rmb.setText("¥" + String.valueOf(listBean.getPrice()));
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on each tap and replaces the field, so closePopay only
                    // tracks the most recently opened one.
                    popupWindow = new PayPopupWindow(context, listBean);
                    popupWindow.showAtLocation(root, Gravity.BOTTOM,0,0);

                }
            });
        }

    }

    /**
     * Does nothing if no popup has been opened yet or the latest one is already closed.
     */
    public void closePopay(){
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

}
