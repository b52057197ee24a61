/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

public class SaveProgressEntity {
}
