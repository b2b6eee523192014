package com.vivo.usercenter.ui.widget.tablepage;

/**
 * 数据源实体接口，用于构建table的标题
 */
public interface TableData {
    /**
     * 获取table的标题
     */
    String getTableTitle();
}
