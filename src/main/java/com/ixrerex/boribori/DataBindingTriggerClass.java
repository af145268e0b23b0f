package com.ixrerex.boribori;

/**
 * Empty marker class for data binding.
 */
public class DataBindingTriggerClass {
}
