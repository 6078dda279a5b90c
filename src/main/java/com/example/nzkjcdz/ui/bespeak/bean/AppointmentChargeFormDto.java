/*
 * Holds one appointment from the bespeakList reply. Only getters are declared, so the fields are
 * filled by JSON deserialization, as in the Gson parse in BespeakDetailsFragment. The details
 * screen reads these fields to draw the booking.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

/**
 * 一次预约 (bespeakList 的一项)。stopAppointmentResonEnum: QiDong 已充电, QuXiao 已取消,
 * YuYueZhong 预约中, ChaoShi 超时, QiangZhi 强制取消。appointDuration 为剩余秒数, waitCost 为分。
 */
public class AppointmentChargeFormDto {
    private String id;
    private String gunNo;
    private String gunCode;
    private String pileNo;
    private String pileName;
    private String stationId;
    private String stationName;
    private String address;
    private String latitude;
    private String longitude;
    private String appointmentTime;
    private String awaitTime;
    private String stopAppointmentResonEnum;
    /**
     * The details screen shows this value with a 分钟 suffix, so it is read as minutes.
     */
    private int appointTime;
    /**
     * BespeakDetailsFragment treats the booking as running only while this is above zero and the
     * status is YuYueZhong. It starts its countdown from this value.
     */
    private int appointDuration;
    /**
     * Divided by 100.0 for display, so 250 shows as 2.50元.
     */
    private int waitCost;

    public String getId() {
        return id;
    }

    public String getGunNo() {
        return gunNo;
    }

    public String getGunCode() {
        return gunCode;
    }

    public String getPileNo() {
        return pileNo;
    }

    public String getPileName() {
        return pileName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getAwaitTime() {
        return awaitTime;
    }

    public String getStopAppointmentResonEnum() {
        return stopAppointmentResonEnum;
    }

    public int getAppointTime() {
        return appointTime;
    }

    public int getAppointDuration() {
        return appointDuration;
    }

    public int getWaitCost() {
        return waitCost;
    }

    @Override
    public String toString() {
        // Prints only the id, station, pile, gun and status fields, which is enough to tell
        // bookings apart in logs.
        return "AppointmentChargeFormDto{id=" + id + ", stationName=" + stationName + ", pileName=" + pileName
                + ", gunNo=" + gunNo + ", status=" + stopAppointmentResonEnum + "}";
    }
}
