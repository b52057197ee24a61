/*
 * Adds nothing to RegisterEntity; it only forwards tabIndex and entity to its constructor.
 */
package com.torvetec.inside.entity;

public class RegisterEntityOfTour extends RegisterEntity {
    public RegisterEntityOfTour(int tabIndex, Object entity) {
        super(tabIndex, entity);
    }
}
