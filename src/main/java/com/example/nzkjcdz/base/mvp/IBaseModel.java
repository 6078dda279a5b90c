/*
 * Model contract with a single remove hook, which BaseModel implements as empty.
 */
package com.example.nzkjcdz.base.mvp;

public interface IBaseModel {

    void remove();
}
