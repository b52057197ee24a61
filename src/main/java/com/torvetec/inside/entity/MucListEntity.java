/*
 * Plain holder of six public String fields, all null until assigned.
 */
package com.torvetec.inside.entity;

public class MucListEntity {
     public String id;
     public String phone;
     public String affiliation;
     public String role;
     public String status;
     public String userName;
}
