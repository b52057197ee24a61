/*
 * Groups three BaseResponse subtypes, each fixing its payload as a list of one entity type. All
 * are non-static inner classes, so creating one with new needs an enclosing FllowRes instance.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.GuestUnFollowBean;
import com.torvetec.inside.entity.HouseEntity;
import com.torvetec.inside.entity.HouseUnFollowBean;
import com.torvetec.inside.net.webservice.BaseResponse;

import java.util.List;

public class FllowRes {

    public class GuestUnFollowRes extends BaseResponse<List<GuestUnFollowBean>> {
    }

    public class HouseUnFollowRes extends BaseResponse<List<HouseUnFollowBean>> {
    }

    public class AllHouseRes extends BaseResponse<List<HouseEntity>> {
    }

}
