/*
 * A message carrying a course id and its new collection id. CourseFragment.messageEventBus copies
 * collectId onto the listed courses whose id matches.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

public class CourseEvents {

    public String courseId;
    public String collectId;

    public CourseEvents(String courseId, String collectId) {
        this.courseId = courseId;
        this.collectId = collectId;
    }
}
