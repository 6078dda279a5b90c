package com.example.nzkjcdz.ui.home.bean;

public class PersonInfoTwo {
}
