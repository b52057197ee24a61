/*
 * Lists inertia levels 0, 50 and 100, plus one more constant.
 */
package com.garnovik.model;

public enum RotateInertia {

    INERTIA_0,

    INERTIA_50,

    INERTIA_100,

    RotateInertia
}
