/*
 * Generic presenter that ties one TBaseView to one request, fixed at construction as a ParamsEnum,
 * a URL and a parameter map. load hands the presenter itself to TBaseModel as the callback.
 * Successes reach view.getData, tagged with the same ParamsEnum, and non-200 or failed replies
 * reach view.checkLogin. onDestroy nulls both references, so later loads do nothing and late
 * replies are dropped.
 */
package com.zennelio.yueyue.presenter.ImpPresenter;

import android.util.Log;

import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ImpModel.TBaseModel;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.model.TModel;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.ui.view.TBaseView;

import java.util.Map;

public class TBasePresenterImp implements BasePresenter,TBaseModel.onLoad {
    private TBaseView tBaseView;
    private TModel tModel;
    /**
     * Passed back with each success so that a view running several presenters can tell the replies
     * apart, as ApplyFriendsActivity does.
     */
    private ParamsEnum paramsEnum;
    /**
     * Stored by reference, so entries the caller changes before load() are what the model
     * receives.
     */
    private Map<String,String> params;
    private String url;

    /*写一个构造方法*/
    public TBasePresenterImp(ParamsEnum paramsEnum, TBaseView tBaseView,String url,Map<String,String> params) {
        this.paramsEnum=paramsEnum;
        this.tBaseView = tBaseView;
        this.params=params;
        this.url=url;
        tModel = new TBaseModel();
    }

    @Override
    public void onSuccess(String data) {
        Log.i("TBasePresenterImp", "onSuccess: data="+data);
        if (!data.equals("")&&tBaseView!=null){
            this.tBaseView.getData(data,paramsEnum);
        }
    }

    @Override
    public void onCheckLogin(ResponseEntity response) {
        if (response!=null&&tBaseView!=null){
            this.tBaseView.checkLogin(response);
        }
    }

    @Override
    public void load() {
        if (tModel!=null){
            tModel.show(this,url,params,paramsEnum);
        }
    }

    @Override
    public void onDestroy() {
        if (tModel!=null){
            tModel=null;
        }
        if (tBaseView!=null){
            tBaseView=null;
        }
    }
}
