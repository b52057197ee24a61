/*
 * Binds ForceNoticeBean, from the nettylibrary package, to BaseResponse twice: as a list for the
 * unread variant and as a single item.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.net.webservice.BaseResponse;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;

import java.util.List;

public class WarnRes {

    public class UnReadForceMsgRes extends BaseResponse<List<ForceNoticeBean>> {
    }

    public class ForceMsgRes extends BaseResponse<ForceNoticeBean> {
    }
}
