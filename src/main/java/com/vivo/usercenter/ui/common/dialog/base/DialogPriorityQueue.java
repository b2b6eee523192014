/*
 * Dialog-typed heap exposing add, which forwards to offer and returns false for null, and poll,
 * which returns the lowest priority value first.
 */
package com.vivo.usercenter.ui.common.dialog.base;

/**
 * com.vivo.usercenter.ui.common.dialog.base.DialogPriorityQueue
 * Dialog 优先队列
 * 用于根据Dialog的优先级展示
 */

public class DialogPriorityQueue extends BasePriorityQueue<BaseDialogFragment> {
    public boolean add(BaseDialogFragment fragment) {
        return offer(fragment);
    }

    @Override
    public BaseDialogFragment poll() {
        return super.poll();
    }
}
