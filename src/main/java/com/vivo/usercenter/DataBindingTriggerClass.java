package com.vivo.usercenter;

/**
 * This class exists just to be a target of a manual link in a javadoc
 *
 * @see androidx.databinding.DataBinderMapper
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
