package com.example.nzkjcdz.ui.site.bean;

public class JsonReservation {
}
