package com.example.nzkjcdz.ui.service.event;

/**
 * 服务页点了一项服务。
 */
public class ServiceSubEvent {
}
