/*
 * Data holder for one firmware release record, read and written by Gson through Converter. Gson
 * matches JSON keys to field names because no annotations are present. The capitalised names, __v
 * and _id must therefore match the keys exactly, and renaming a field changes the JSON format. The
 * methods are plain accessors.
 */
package com.dormerio.hearingassist.bluetoothpair.onlite;

import java.util.List;

public class FirmwareVersion {
    String FirmwareId;
    String FirmwareLink;
    String FirmwareVersionNo;
    /**
     * Boxed, so it stays null when the key is absent. Gson uses the field name IsTWS, not the
     * getTWS/setTWS accessors.
     */
    Boolean IsTWS;
    String PublishAt;
    String PublishDescription;
    /**
     * The nested list is filled in the same Gson pass from the TWSImages key.
     */
    List<TWSImages> TWSImages;
    String UpdateAt;
    /**
     * Boxed Integer, null when the key is missing.
     */
    Integer __v;
    String _id;

    public String getFirmwareId() {
        return FirmwareId;
    }

    public void setFirmwareId(String FirmwareId) {
        this.FirmwareId = FirmwareId;
    }

    public String getFirmwareLink() {
        return FirmwareLink;
    }

    public void setFirmwareLink(String FirmwareLink) {
        this.FirmwareLink = FirmwareLink;
    }

    public String getFirmwareVersionNo() {
        return FirmwareVersionNo;
    }

    public void setFirmwareVersionNo(String FirmwareVersionNo) {
        this.FirmwareVersionNo = FirmwareVersionNo;
    }

    public Boolean getTWS() {
        return IsTWS;
    }

    public void setTWS(Boolean TWS) {
        IsTWS = TWS;
    }

    public String getPublishAt() {
        return PublishAt;
    }

    public void setPublishAt(String PublishAt) {
        this.PublishAt = PublishAt;
    }

    public String getPublishDescription() {
        return PublishDescription;
    }

    public void setPublishDescription(String PublishDescription) {
        this.PublishDescription = PublishDescription;
    }

    public List<TWSImages> getTWSImages() {
        return TWSImages;
    }

    public void setTWSImages(List<TWSImages> TWSImages) {
        this.TWSImages = TWSImages;
    }

    public String getUpdateAt() {
        return UpdateAt;
    }

    public void setUpdateAt(String UpdateAt) {
        this.UpdateAt = UpdateAt;
    }

    public Integer get__v() {
        return __v;
    }

    public void set__v(Integer __v) {
        this.__v = __v;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
