/*
 * Declares a model that loads the YunClass list through a BaseRequest and a WebCallback, and a
 * view that shows the resulting YunClassEntity or an error message.
 */
package com.torvetec.inside.activity.yunclassroom.contract;

import com.torvetec.inside.activity.yunclassroom.entity.YunClassEntity;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IModel;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IView;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.WebCallback;

public interface YunClassContract {

    interface Model extends IModel{
        /**
         * Unlike the other model calls in these contracts, this one takes a WebCallback instead of
         * a Callback.
         */
        void getYunClassList(BaseRequest request, WebCallback callback);
    }

    interface View extends IView{
        void showYunClassListSuccess(YunClassEntity yunClassEntity);
        void showYunClassListFail(String msg);
    }
}
