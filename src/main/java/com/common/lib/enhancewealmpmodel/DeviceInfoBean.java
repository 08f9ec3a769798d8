/*
 * Describes the app and the device in string fields. device and device_brand are copied from
 * android.os.Build when an instance is built, refer starts as "android", and every other field
 * starts as "". The getters for the ad id, the Google id and the device id turn a null or empty
 * value into "". The other getters return whatever a setter stored, null included. Serializable
 * lets an instance be written whole by Java serialization.
 */
package com.common.lib.enhancewealmpmodel;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Build.MODEL and Build.BRAND are copied once per instance, so setDevice or setDevice_brand
 * changes only that instance's value.
 */
public class DeviceInfoBean implements Serializable {
    //app版本
    private String version = "";
    //来源
    private String refer = "android";
    //系统型号
    private String device = Build.MODEL;
    //设备品牌
    private String device_brand = Build.BRAND;
    //设备生产厂商
    private String device_manufacturer = "";
    //手机型号
    private String device_model = "";
    //唯一设备id
    private String device_id = "";
    //系统版本 例：安卓 7
    private String system_version = "";

    /**
     * TextUtils.isEmpty is true for both null and "", so after setAdid(null) this still returns
     * "".
     */
    public String getAdid() {
        if (TextUtils.isEmpty(adid)) {
            return "";
        } else {
            return adid;
        }
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    //广告id
    private String adid = "";

    public String getGoogle_id() {
        if (TextUtils.isEmpty(google_id)) {
            return "";
        } else {
            return google_id;
        }
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }


    /**
     * It is declared after the methods that use it, yet its initializer runs at construction,
     * before any getter can be called.
     */
    private String google_id = "";

    public String getDevice_id() {
        if (TextUtils.isEmpty(device_id)) {
            return "";
        } else {
            return device_id;
        }
    }

    public String getVersion() {
        return version;
    }

    public String getRefer() {
        return refer;
    }

    public String getDevice() {
        return device;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public String getDevice_manufacturer() {
        return device_manufacturer;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getSystem_version() {
        return system_version;
    }


    public void setVersion(String version) {
        this.version = version;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setDevice_manufacturer(String device_manufacturer) {
        this.device_manufacturer = device_manufacturer;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }
}
