/*
 * Mutable holder for a single int roll-back value in R. The no-arg constructor leaves it at 0.
 */
package com.ixrerex.boribori.data.model;

public class CheckSearchRollBackModel {
    private int R;

    public int getR() {
        return R;
    }

    public void setR(int rollBack) {
        this.R = rollBack;
    }

    public CheckSearchRollBackModel(int rollBack){
        this.R = rollBack;
    }
    public CheckSearchRollBackModel(){}


}
