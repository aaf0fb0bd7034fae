/*
 * Runs any request described by a ParamsEnum, a URL and a parameter map, and sorts the reply into
 * the two onLoad callbacks. A non-empty body whose code is "200" goes to onSuccess as the raw
 * string. Any other code, and any failure, goes to onCheckLogin as a ResponseEntity. Presenters
 * such as TBasePresenterImp implement onLoad and pass themselves in as the callback.
 */
package com.zennelio.yueyue.model.ImpModel;

import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.BaseSubscribe;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.model.TModel;
import com.zennelio.yueyue.network.OnSuccessAndFaultListener;
import com.zennelio.yueyue.network.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class TBaseModel implements TModel {
    @Override
    public void show(final onLoad onLoad, String url, Map<String, String> map, final ParamsEnum paramsEnum) {
        /*创建观察者*/
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String data) {
                if (!data.equals("")) {
                    // The body is parsed here only to read its code; onSuccess still gets the raw
                    // string, so each screen can parse it into its own entity type.
                    ResponseEntity response = new Gson().fromJson(data, ResponseEntity.class);
                    // For example, a reply with code "201" lands in onCheckLogin, where
                    // ApplyFriendsActivity sends the user back to login.
                    if (!response.getCode().equals("200")) {
                        onLoad.onCheckLogin(response);
                    } else {
                        onLoad.onSuccess(data);
                    }
                }
            }
            @Override
            public void onFault(String apiException) {
                // Failures are logged and reach onLoad as a reply whose code is empty and whose msg
                // is the failure.
                Logger.e(apiException);
                JsonObject fault = new JsonObject();
                fault.addProperty("code", "");
                fault.addProperty("msg", apiException);
                onLoad.onCheckLogin(new Gson().fromJson(fault, ResponseEntity.class));
            }
        };
        //主要功能代码
        BaseSubscribe.getBaseRequest(paramsEnum, url, map, new OnSuccessAndFaultSub(listener));
    }

    /*写一个接口供Persenter层回调使用*/
    public interface onLoad {
        void onSuccess(String data);
        void onCheckLogin(ResponseEntity response);
    }
}
