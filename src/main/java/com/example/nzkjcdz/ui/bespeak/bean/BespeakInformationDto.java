/*
 * A plain holder for one date and that day's appointments, with public fields that deserialization
 * fills directly.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

import java.util.List;

/**
 * 我的预约中的一天: 日期与当天的预约。
 */
public class BespeakInformationDto {
    public String date;
    public List<AppointmentChargeFormDto> appointmentChargeFormDto;
}
