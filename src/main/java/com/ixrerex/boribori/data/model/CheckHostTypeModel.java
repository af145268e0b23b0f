/*
 * Mutable holder for a single host-type string in field D. The no-arg constructor leaves it null.
 */
package com.ixrerex.boribori.data.model;

public class CheckHostTypeModel {
    String D;

    public String getD() {
        return D;
    }

    public void setD(String hostType) {
        this.D = hostType;
    }

    public CheckHostTypeModel(String hostType){
        this.D = hostType;
    }
    public CheckHostTypeModel(){}


}
