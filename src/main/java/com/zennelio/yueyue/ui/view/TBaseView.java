package com.zennelio.yueyue.ui.view;

import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;

/**
 * A screen that receives TBasePresenterImp's replies: the body of a "200" reply with the request's
 * tag, or the parsed envelope of any other code.
 */
public interface TBaseView {
    void getData(String data, ParamsEnum paramsEnum);

    void checkLogin(ResponseEntity entity);
}
