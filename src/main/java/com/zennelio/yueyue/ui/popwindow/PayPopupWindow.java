/*
 * Shows a bottom payment popup for one recharge option: the constructor prints its price, a
 * checkbox tracks the payment choice in isWxPay, and the submit button turns the option into a
 * RECHARGE event on the default EventBus before dismissing. Submitting needs both a non-null
 * option and a checked box; otherwise a toast names what is missing and the popup stays open.
 */
package com.zennelio.yueyue.ui.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.BeanEntity;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;

import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayPopupWindow extends PopupWindow implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    private View view,bg;
    private TextView needPay,realPay;
    private CheckBox select;
    private Boolean isWxPay=true;
    private Button submit;
    private BeanEntity.DataBean.ListBean data;
    private Context mContext;

    @SuppressLint("SetTextI18n")
    public PayPopupWindow(Context context, BeanEntity.DataBean.ListBean data) {
        this.data =data;
        mContext=context;
        view = LayoutInflater.from(context).inflate(R.layout.popwindow_pay, null);
        needPay=view.findViewById(R.id.pop_need_pay);
        realPay=view.findViewById(R.id.pop_real_pay);
        select=view.findViewById(R.id.pop_select);
        submit=view.findViewById(R.id.pop_submit);
        bg=view.findViewById(R.id.pop_window_bg);
        // The initial state is set before the listener is attached, so building the popup shows no
        // toast.
        select.setChecked(isWxPay);
        select.setOnCheckedChangeListener(this);
        submit.setOnClickListener(this);
        bg.setOnClickListener(this);
        if (this.data !=null) {
            // The pattern forces two decimals and at least one integer digit, e.g. 6 prints as
            // 6.00 and 0.5 as 0.50.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String price = decimalFormat.format(data.getPrice());
            needPay.setText("需支付: ¥" + price);
            realPay.setText(price);
        }
        this.setContentView(view);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable, unlike the add-friend popup, so it takes key input while shown.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pop_submit:
                if (data==null){
                    Toast.makeText(mContext, "请先选择充值约豆数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isWxPay){
                    Toast.makeText(mContext, "您还没有选择支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.i("wxzfpopdxcm", "onClick: "+data.getPrice());
                Map<String,String> map=new ArrayMap<>();
                map.put("bean", String.valueOf(data.getBean()));
                // The price goes out multiplied by 100, e.g. a price of 6 becomes 600 before
                // String.valueOf turns it into text, while bean is sent unchanged.
                map.put("price", String.valueOf(data.getPrice()*100));
                EventBus.getDefault().post(new MessageEventListener(EventType.RECHARGE, map));
                dismiss();
                break;
            // This background view inside the layout acts as a tap-outside area that closes the
            // popup without paying.
            case R.id.pop_window_bg:
                dismiss();
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()){
            case R.id.pop_select:
                // This field is the only thing submit checks for the payment method; the toasts
                // merely echo the new state.
                isWxPay=b;
                if (b){
                    Toast.makeText(mContext, "选择", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, "未选择", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
