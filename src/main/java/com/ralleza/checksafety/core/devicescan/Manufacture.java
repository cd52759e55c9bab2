/*
 * Looks up a device vendor from a MAC address, using a properties table in a raw resource. The
 * singleton is created under double-checked locking, and the table is loaded on the first lookup.
 * Each lookup builds a key from the first three octets without separators.
 */
package com.ralleza.checksafety.core.devicescan;

import android.content.Context;
import android.text.TextUtils;

import com.ralleza.checksafety.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * ************************************************
 *  用来获得设备的生产厂商
 *  MAC地址的前6位对应生产厂商数据库中的键
 * ************************************************
 */
public class Manufacture {
    private static Properties mManufacture;
    private static Manufacture mInstance;

    public static Manufacture getInstance() {
        if (mInstance == null)
            synchronized (Manufacture.class) {
                if (mInstance == null)
                    mInstance = new Manufacture();
            }
        return mInstance;
    }

    public final String getManufacture(String mac, Context context) {
        // Needs at least "xx:xx:xx", which is 8 characters, with separators assumed at indexes 2
        // and 5.
        if (TextUtils.isEmpty(mac) || mac.length() < 8)
            return null;
        // Locking on the singleton makes the table load once and serializes all lookups.
        synchronized (this) {
            if (mManufacture == null) {
                mManufacture = new Properties();
                try (InputStream in = context.getResources().openRawResource(R.raw.manufacture)) {
                    mManufacture.load(in);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // For example, "AC:DE:48:00:11:22" becomes the key "ACDE48"; keys match exactly, so
            // letter case counts.
            String key = mac.substring(0, 2) + mac.substring(3, 5) + mac.substring(6, 8);
            String m = mManufacture.getProperty(key);
            if (m != null) {
                try {
                    // Properties.load(InputStream) decodes as ISO-8859-1, so re-encoding to those
                    // bytes and decoding as UTF-8 recovers UTF-8 text stored in the file.
                    m = new String(m.getBytes("ISO8859-1"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return m;
        }
    }
}
