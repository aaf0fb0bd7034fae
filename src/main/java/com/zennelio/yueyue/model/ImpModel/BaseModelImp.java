/*
 * Holds the single-method callback through which models such as AddDateImp return a reply body to
 * a presenter.
 */
package com.zennelio.yueyue.model.ImpModel;

/**
 * MODEL层传值
 */
public class BaseModelImp {
    /*写一个接口供Persenter层回调使用*/
    public interface onLoad {
        void onSuccess(String data);
    }
}
