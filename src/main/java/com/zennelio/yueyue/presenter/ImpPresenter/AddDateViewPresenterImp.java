/*
 * Connects an AddDateView to AddDateImp. load sends the stored parameter map, and the model's
 * callback passes a non-empty reply on to view.getAddDate. After onDestroy clears the model and
 * the view, load does nothing and the null check drops a late reply.
 */
package com.zennelio.yueyue.presenter.ImpPresenter;

import com.zennelio.yueyue.model.IModel;
import com.zennelio.yueyue.model.ImpModel.AddDateImp;
import com.zennelio.yueyue.model.ImpModel.BaseModelImp;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.ui.view.AddDateView;

import java.util.Map;

public class AddDateViewPresenterImp implements BasePresenter,BaseModelImp.onLoad {
    private AddDateView view;
    private IModel iModel;
    private Map<String,String> params;
    /*写一个构造方法*/
    public AddDateViewPresenterImp(Map<String,String> params, AddDateView view){
        this.params=params;
        this.view=view;
        iModel=new AddDateImp();
    }

    @Override
    public void onSuccess(String data) {
        if (!data.equals("")&&view!=null){
            this.view.getAddDate(data);
        }
    }

    @Override
    public void load() {
        if (iModel!=null){
            iModel.show(this,params);
        }
    }

    @Override
    public void onDestroy() {
        if (iModel!=null){
            iModel=null;
        }
        if (view!=null){
            view=null;
        }
    }
}
