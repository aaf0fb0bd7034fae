package com.zennelio.yueyue.model.ImpModel;

import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.BaseSubscribe;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.model.TModel;
import com.zennelio.yueyue.network.OnSuccessAndFaultListener;
import com.zennelio.yueyue.network.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Map;

/**
 * Generic model that sends a request for any url and ParamsEnum, then routes each reply by its
 * "code" field.
 */
public class TBaseModel implements TModel {
    @Override
    public void show(final onLoad onLoad, String url, Map<String, String> map, final ParamsEnum paramsEnum) {
        /*创建观察者*/
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String data) {
                if (!data.equals("")) {
                    // The body is parsed here only to read its code. onSuccess still receives the
                    // raw string, not the parsed object.
                    ResponseEntity response = new Gson().fromJson(data, ResponseEntity.class);
                    // Every code other than "200" goes to onCheckLogin, and the receiver decides
                    // what each code means.
                    if (!response.getCode().equals("200")) {
                        onLoad.onCheckLogin(response);
                    } else {
                        onLoad.onSuccess(data);
                    }
                }
            }
            @Override
            public void onFault(String apiException) {
                // Failures are only logged, and onLoad receives nothing.
                Logger.e(apiException);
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
