/*
 * Sends the add-date form to the api/date/addDate endpoint and hands a non-empty reply body back
 * through the onLoad callback. A failure is logged and shown as a short toast on the app context
 * but never reaches onLoad, so the caller hears nothing in that case. An empty reply is dropped
 * the same way.
 */
package com.zennelio.yueyue.model.ImpModel;

import android.widget.Toast;

import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.model.BaseSubscribe;
import com.zennelio.yueyue.model.IModel;
import com.zennelio.yueyue.network.OnSuccessAndFaultListener;
import com.zennelio.yueyue.network.OnSuccessAndFaultSub;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class AddDateImp extends BaseModelImp implements IModel {
    @Override
    public void show(final onLoad onLoad, Map<String, String> map) {
        /*创建观察者*/
        OnSuccessAndFaultListener listener=new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String data) {
                // An empty body stops here, so onLoad.onSuccess only ever receives text.
                if (!data.equals("")){
                    onLoad.onSuccess(data);
                }
            }

            @Override
            public void onFault(String apiException) {
                Logger.e(apiException);
                Toast.makeText(App.appContext,apiException,Toast.LENGTH_SHORT).show();
            }
        };
        //主要功能代码
        BaseSubscribe.postAddDate("api/date/addDate",map,new OnSuccessAndFaultSub(listener));
    }
}
