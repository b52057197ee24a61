/*
 * Lists two image sizes, each named for width by height.
 */
package com.garnovik.model;

public enum ImageSize {
    /** 2048x1024 */
    IMAGE_SIZE_2048x1024,

    /** 5376x2688 */
    IMAGE_SIZE_5376x2688
}
