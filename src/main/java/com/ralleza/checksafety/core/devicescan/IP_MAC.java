/*
 * Parcelable record of one device's IP, MAC, manufacturer and device name. Equality and hashing
 * use only IP and MAC, so entries that differ only in name or manufacturer count as equal and
 * collapse in sets. The parcel form is four strings written and read in the same fixed order.
 */
package com.ralleza.checksafety.core.devicescan;

import android.os.Parcel;
import android.os.Parcelable;

public class IP_MAC implements Parcelable {
    public String mIp;
    public String mMac;
    public String mManufacture;     //生产商
    public String mDeviceName;      //设备名称

    /**
     * Manufacturer and device name stay null until they are assigned directly.
     */
    public IP_MAC(String ip, String mac) {
        mIp = ip;
        mMac = mac;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        IP_MAC other = (IP_MAC) obj;
        // Both mIp and mMac must be non-null here, or equals throws NullPointerException.
        if (!this.mIp.equals(other.mIp) || !this.mMac.equals(other.mMac)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects always get equal hashes.
        return mIp.hashCode() + mMac.hashCode();
    }

    @Override
    public String toString() {
        return "IP_MAC{" +
                "mIp='" + mIp + '\'' +
                ", mMac='" + mMac + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the read order in the Parcel constructor.
        parcel.writeString(mIp);
        parcel.writeString(mMac);
        parcel.writeString(mManufacture);
        parcel.writeString(mDeviceName);
    }

    protected IP_MAC(Parcel in) {
        mIp = in.readString();
        mMac = in.readString();
        mManufacture = in.readString();
        mDeviceName = in.readString();
    }

    public static final Creator<IP_MAC> CREATOR = new Creator<IP_MAC>() {

        @Override
        public IP_MAC createFromParcel(Parcel in) {
            return new IP_MAC(in);
        }

        @Override
        public IP_MAC[] newArray(int i) {
            return new IP_MAC[i];
        }

    };
}
