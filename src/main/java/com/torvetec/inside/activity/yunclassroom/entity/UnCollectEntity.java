/*
 * An empty class whose only role is the payload type of UnCollectEntityResp.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

public class UnCollectEntity {


}
