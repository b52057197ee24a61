package com.torvetec.inside.activity.yunclassroom.contract;

import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IModel;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IView;

import java.util.HashMap;

/**
 * Pairs a model that loads collected courses from a parameter map with a view that shows the
 * resulting CourseEntity or a failure message.
 */
public interface MyCollectContract {

    interface Model extends IModel {

        /**
         * Takes a raw HashMap, so parameter keys and value types are not checked at compile time.
         */
        void getMyCollectData(HashMap params, Callback callback);
    }

    interface View extends IView {

        void showMyCollectData(CourseEntity data);

        void showMyCollectFail(String msg);
    }
}
