/*
 * Pairs a model that requests study records through a parameter map and a Callback with a view
 * that shows the returned CourseEntity or an error message.
 */
package com.torvetec.inside.activity.yunclassroom.contract;

import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IModel;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IView;

import java.util.HashMap;

public interface MyStudyContract {

    interface Model extends IModel {

        void getMyStudyData(HashMap params, Callback callback);
    }

    interface View extends IView {

        /**
         * Results arrive as a CourseEntity, the same type the course and collect contracts use, so
         * its items fit the course adapters.
         */
        void showStudySuccess(CourseEntity data);

        void showStudyFail(String msg);
    }
}
