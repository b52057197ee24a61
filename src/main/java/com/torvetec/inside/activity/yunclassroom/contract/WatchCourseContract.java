/*
 * Serves the course-watching screen. Its model declares seven calls, each taking a parameter map
 * and a Callback: play position, course details, comments, adding a comment, saving progress,
 * collecting and uncollecting. The view declares one success method and one failure method for
 * each call. Each success method receives the matching entity type, so every request's outcome
 * maps to exactly one pair.
 */
package com.torvetec.inside.activity.yunclassroom.contract;

import com.torvetec.inside.activity.yunclassroom.entity.AddCollectEntity;
import com.torvetec.inside.activity.yunclassroom.entity.AddCommentEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CommentEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseDetailEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CoursePlayPlaceEntity;
import com.torvetec.inside.activity.yunclassroom.entity.SaveProgressEntity;
import com.torvetec.inside.activity.yunclassroom.entity.UnCollectEntity;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IModel;
import com.torvetec.inside.activity.yunclassroom.mvp.base.IView;

import java.util.HashMap;
import java.util.List;

public interface WatchCourseContract {

    interface CourseModel extends IModel{

        /**
         * Its result comes back as a CoursePlayPlaceEntity through showCurrentVideoProgress, or as
         * a message through showCurrentVideoFail.
         */
        void getCurrentVideoProgress(HashMap params, Callback callback);

        void getCourseDetailData(HashMap params, Callback callback);

        void getCommentData(HashMap params, Callback callback);

        void setAddCommentData(HashMap params, Callback callback);

        void setSaveProgress(HashMap params, Callback callback);

        /**
         * Collecting and uncollecting are separate requests with separate result types,
         * AddCollectEntity and UnCollectEntity.
         */
        void addCollectData(HashMap params, Callback callback);

        void getUnCollectData(HashMap params, Callback callback);
    }

    interface View extends IView{

        void showCurrentVideoProgress(CoursePlayPlaceEntity data);

        void showCurrentVideoFail(String msg);

        /**
         * Comments arrive as a list of CommentEntity, which is the item type that
         * ClassCommentAdapter binds row by row.
         */
        void showCommentSuccess(List<CommentEntity> data);

        void showCommentFail(String msg);

        void showCourseDetailSuccess(CourseDetailEntity data);

        void showCourseDetailFail(String msg);

        void showAddCommentSuccess(AddCommentEntity data);

        void showAddCommentFail(String msg);

        /**
         * Progress saving reports its result through this pair like the other calls, so the view
         * is told about every save, not only about failures.
         */
        void showSaveProgressSuccess(SaveProgressEntity data);

        void showSaveProgressFail(String msg);

        void showCollectSuccess(AddCollectEntity data);

        void showCollectFail(String msg);

        void showUnCollectSuccess(UnCollectEntity data);

        void showUnCollectFail(String msg);

    }

}
