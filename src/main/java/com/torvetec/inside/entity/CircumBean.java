/*
 * Pairs an icon string with a name, plus a public isSelect flag that starts false.
 */
package com.torvetec.inside.entity;

public class CircumBean {
    public CircumBean(String icon,String name){
        this.icon=icon;
        this.name=name;
    }
    public String icon;
    public String name;
    public boolean isSelect;
}
