/*
 * Pairs a model that fetches statistics through a parameter map and a Callback with a view that
 * shows a StatisticalEntity or a failure message.
 */
package com.torvetec.inside.activity.yunclassroom.contract;

import com.torvetec.inside.activity.yunclassroom.entity.StatisticalEntity;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IModel;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IView;

import java.util.HashMap;

public interface StatisticalContract {

    interface Model extends IModel {

        /**
         * Takes a raw HashMap, so parameter names and types are not checked at compile time.
         */
        void getStatisticalData(HashMap params, Callback callback);
    }

    interface View extends IView {

        void showStatisticalSuccess(StatisticalEntity data);

        void showStatisticalFail(String msg);
    }
}
