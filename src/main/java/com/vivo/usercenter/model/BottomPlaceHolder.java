/*
 * Empty floor that sorts after any floor with a seqNo below 9999.
 */
package com.vivo.usercenter.model;

public class BottomPlaceHolder extends BaseHomeFloorResponse{

    public BottomPlaceHolder() {
        setSeqNo(9999);
    }
}
