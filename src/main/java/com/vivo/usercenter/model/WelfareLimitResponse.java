/*
 * Gson model for a welfare-limit floor response. Its "data" object carries a server timestamp and
 * two lists of WelfareDataBean entries, read from the JSON keys onExchanged and notOnExchanged.
 * WelfareTable is a separate small holder that exposes one title string through the TableData
 * interface, so a table-page widget can label a tab with it.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.ui.widget.tablepage.TableData;

import java.util.List;

public class WelfareLimitResponse extends BaseHomeFloorResponse{
    /**
     * Gson fills this from the "data" key by reflection. It stays null when that key is absent, so
     * callers must check getData before reading lists from it.
     */
    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    public void setData(DataBean data) {
        this.mData = data;
    }

    public static class WelfareTable implements TableData {
        private String mTitle;

        public WelfareTable(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            this.mTitle = title;
        }

        @Override
        public String getTableTitle() {
            return mTitle;
        }
    }

    public static class DataBean{
        @SerializedName("systemTime")
        private long mSystemTime;
        @SerializedName("onExchanged")
        private List<WelfareCommonResponse.WelfareDataBean> mOnExchanged;
        @SerializedName("notOnExchanged")
        private List<WelfareCommonResponse.WelfareDataBean> mNotOnExchanged;

        public long getSystemTime() {
            return mSystemTime;
        }

        public void setSystemTime(long systemTime) {
            this.mSystemTime = systemTime;
        }

        public List<WelfareCommonResponse.WelfareDataBean> getOnExchanged() {
            return mOnExchanged;
        }

        public void setOnExchanged(List<WelfareCommonResponse.WelfareDataBean> onExchanged) {
            this.mOnExchanged = onExchanged;
        }

        public List<WelfareCommonResponse.WelfareDataBean> getNotOnExchanged() {
            return mNotOnExchanged;
        }

        public void setNotOnExchanged(List<WelfareCommonResponse.WelfareDataBean> notOnExchanged) {
            this.mNotOnExchanged = notOnExchanged;
        }

    }
}
