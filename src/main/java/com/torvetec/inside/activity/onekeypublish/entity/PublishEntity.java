/*
 * Bundles one boolean flag with a sell detail and a rental detail so they can be passed around
 * together. It implements Serializable, so Java serialization can write it out, provided the
 * referenced detail objects are serializable as well.
 */
package com.torvetec.inside.activity.onekeypublish.entity;

import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;

import java.io.Serializable;

public class PublishEntity implements Serializable {
    /**
     * Defaults to false until setHasSntp is called; the accessor pair isHasSntp/setHasSntp gives
     * the bean property name hasSntp.
     */
    private boolean hasSntp;
    /**
     * The two detail references are independent, and nothing here stops both, or neither, from
     * being set.
     */
    private SellDetail sellDetail;
    private RentalDetail rentalDetail;

    public boolean isHasSntp() {
        return hasSntp;
    }

    public void setHasSntp(boolean hasSntp) {
        this.hasSntp = hasSntp;
    }

    public SellDetail getSellDetail() {
        return sellDetail;
    }

    public void setSellDetail(SellDetail sellDetail) {
        this.sellDetail = sellDetail;
    }

    public RentalDetail getRentalDetail() {
        return rentalDetail;
    }

    public void setRentalDetail(RentalDetail rentalDetail) {
        this.rentalDetail = rentalDetail;
    }
}
