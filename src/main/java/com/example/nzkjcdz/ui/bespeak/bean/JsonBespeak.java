/*
 * Top-level reply of bespeakList: code and msg report the outcome, and the list holds one entry
 * per date.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

import java.util.List;

/**
 * bespeakList 的应答: 按日期分组的预约, 新的在前。
 */
public class JsonBespeak {
    private int code;
    private String msg;
    private List<BespeakInformationDtoBean> bespeakInformationDto;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BespeakInformationDtoBean> getBespeakInformationDto() {
        return bespeakInformationDto;
    }

    /**
     * Adds only a getter for the inherited list, so callers such as BespeakDetailsFragment can
     * loop over entries as BespeakInformationDto.
     */
    public static class BespeakInformationDtoBean extends BespeakInformationDto {
        public List<AppointmentChargeFormDto> getAppointmentChargeFormDto() {
            return appointmentChargeFormDto;
        }
    }
}
