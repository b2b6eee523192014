/*
 * Shared base of the floor models: it adds floor identity, positions, name, title image and jump
 * link on top of BaseResponse and makes floors sortable by sequence number. Each subclass adds its
 * own data field, while sorting a list of floors, for example with Collections.sort, goes through
 * compareTo here.
 */
package com.vivo.usercenter.model;

import android.text.TextUtils;

import com.vivo.usercenter.lib_net.model.response.BaseResponse;

public class BaseHomeFloorResponse extends BaseResponse implements Comparable<BaseHomeFloorResponse>{

    /**
     * 区域标识
     */
    private String mFloorNo;

    /**
     * 位置
     */
    private int mRealPosition;

    /**
     * 上报参数
     */
    private int mReportPosition;

    private int mSeqNo;

    /**
     * 区域名称
     */
    private String mName;

    private String mTitleImgUrl;

    /**
     * 跳转链接
     */
    private String mJumpUrl;

    public String getFloorNo() {
        return mFloorNo;
    }

    public void setFloorNo(String floorNo) {
        this.mFloorNo = floorNo;
    }

    public int getRealPosition() {
        return mRealPosition;
    }

    public void setRealPosition(int position) {
        this.mRealPosition = position;
    }

    /**
     * Stored as an int but returned as text, so an unset value reads "0".
     */
    public String getReportPosition() {
        return Integer.toString(mReportPosition);
    }

    public void setReportPosition(int reportPosition) {
        this.mReportPosition = reportPosition;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    /**
     * Turns null and empty alike into "", so this getter never returns null.
     */
    public String getTitleImgUrl() {
        return TextUtils.isEmpty(mTitleImgUrl) ? "" : mTitleImgUrl;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        mTitleImgUrl = titleImgUrl;
    }

    public int getSeqNo() {
        return mSeqNo;
    }

    public void setSeqNo(int seqNo) {
        mSeqNo = seqNo;
    }

    /**
     * Orders ascending by seqNo: seqNo 3 against 5 gives -2, so the first floor sorts before the
     * second, and equal numbers give 0.
     */
    @Override
    public int compareTo(BaseHomeFloorResponse o) {
        return mSeqNo - o.getSeqNo();
    }

    /**
     * Overrides BaseResponse so each floor is cached under its floor number; the key is null until
     * setFloorNo is called, and floors sharing a number share a key.
     */
    @Override
    public String getCacheKey() {
        return mFloorNo;
    }
}
