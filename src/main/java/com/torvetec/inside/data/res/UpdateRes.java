/*
 * Unlike the nested holders, this top-level class is itself the BaseResponse carrying an
 * UpdateBean.
 */
package com.torvetec.inside.data.res;

import com.torvetec.inside.entity.UpdateBean;
import com.torvetec.inside.net.webservice.BaseResponse;

public class UpdateRes extends BaseResponse<UpdateBean>{
}
