/*
 * Holds one row of station-filter preferences with a nullable Long id and five settings, set
 * together by the all-fields constructor and read and written through getters and setters. The
 * boolean accessors are named getIsX rather than isX, so code calling them must use those exact
 * names.
 */
package com.example.nzkjcdz.ui.site.bean;

/**
 * 找桩筛选偏好 (PREFERENCE_INFO 表的一行)。
 */
public class PreferenceInfo {
    /**
     * Boxed, so it can be null before the row has an id.
     */
    private Long id;
    private boolean isParking;
    private boolean isFree;
    private boolean isTime;
    private int stateType;
    private int operate;

    public PreferenceInfo(Long id, boolean isParking, boolean isFree, boolean isTime, int stateType, int operate) {
        this.id = id;
        this.isParking = isParking;
        this.isFree = isFree;
        this.isTime = isTime;
        this.stateType = stateType;
        this.operate = operate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Named getIsParking rather than isParking; the other boolean accessors follow the same
     * pattern.
     */
    public boolean getIsParking() {
        return isParking;
    }

    public void setIsParking(boolean isParking) {
        this.isParking = isParking;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean getIsTime() {
        return isTime;
    }

    public void setIsTime(boolean isTime) {
        this.isTime = isTime;
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}
