/*
 * Links the course screen's model and view. The model fetches categories through a BaseRequest and
 * course data through a parameter map, and reports results through a Callback. The view receives
 * either the parsed results or a failure message.
 */
package com.torvetec.inside.activity.yunclassroom.contract;

import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseTypeData;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IModel;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IView;
import com.torvetec.inside.net.webservice.BaseRequest;

import java.util.HashMap;
import java.util.List;

public interface CourseContract {

    interface Model extends IModel{

        /**获取分类*/
        void getCourseType(BaseRequest request, Callback callback);

        /**获取数据*/
        void getCourseData(HashMap<String, Object> params, Callback callback);

    }

    interface View extends IView{

        void showCourseTypeSuccess(List<CourseTypeData> data);

        /**
         * Receives the whole CourseEntity, whose ListBean entries are the item type that
         * CourseAdapter binds.
         */
        void showCourseSuccess(CourseEntity data);

        /**
         * No separate failure method exists for the category request, so this one message method
         * is the only failure path the view declares.
         */
        void showCourseFail(String msg);
    }

}
