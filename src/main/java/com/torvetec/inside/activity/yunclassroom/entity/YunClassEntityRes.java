/*
 * Groups response wrapper types, each of which fixes the generic payload of a BaseResponse to one
 * entity, such as a list of CommentEntity or a single CourseDetailEntity. Seven of them extend
 * com.torvetec.inside.net.http.BaseResponse, which is named in full. YunClassResp and
 * CourseTypeDataResp instead extend the imported com.torvetec.inside.net.webservice.BaseResponse.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class YunClassEntityRes {

    public class CommentEntityResp extends com.torvetec.inside.net.http.BaseResponse<List<CommentEntity>> {
    }
    public class CourseEntityResp extends com.torvetec.inside.net.http.BaseResponse<CourseEntity> {
    }
    public class CourseDetailEntityResp extends com.torvetec.inside.net.http.BaseResponse<CourseDetailEntity> {
    }
    public class AddCollectEntityResp extends com.torvetec.inside.net.http.BaseResponse<AddCollectEntity> {
    }
    public class StatisticalEntityResp extends com.torvetec.inside.net.http.BaseResponse<StatisticalEntity> {
    }
    public class CoursePlayPlaceEntityResp extends com.torvetec.inside.net.http.BaseResponse<CoursePlayPlaceEntity> {
    }
    public class UnCollectEntityResp extends com.torvetec.inside.net.http.BaseResponse<UnCollectEntity> {
    }
    public class YunClassResp extends BaseResponse<YunClassEntity> {
    }
    public class CourseTypeDataResp extends BaseResponse<List<CourseTypeData>> {
    }
}
