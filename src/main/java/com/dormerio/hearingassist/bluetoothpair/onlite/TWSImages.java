/*
 * Holds the ChargeBin, left and right headphone image links plus an id. It is nested in
 * FirmwareVersion, and Gson maps its fields to JSON keys by their exact names.
 */
package com.dormerio.hearingassist.bluetoothpair.onlite;

public class TWSImages {
    String ChargeBinImageLink;
    String LeftHeadPhoneImageLink;
    String RightHeadPhoneImageLink;
    String _id;

    public String getChargeBinImageLink() {
        return ChargeBinImageLink;
    }

    public void setChargeBinImageLink(String ChargeBinImageLink) {
        this.ChargeBinImageLink = ChargeBinImageLink;
    }

    public String getLeftHeadPhoneImageLink() {
        return LeftHeadPhoneImageLink;
    }

    public void setLeftHeadPhoneImageLink(String LeftHeadPhoneImageLink) {
        this.LeftHeadPhoneImageLink = LeftHeadPhoneImageLink;
    }

    public String getRightHeadPhoneImageLink() {
        return RightHeadPhoneImageLink;
    }

    public void setRightHeadPhoneImageLink(String RightHeadPhoneImageLink) {
        this.RightHeadPhoneImageLink = RightHeadPhoneImageLink;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
