package com.example.nzkjcdz.ui.scan.bean;

public class BillSendInfo {
}
