/*
 * Mutable holder of an int, a nullable string and a nullable url, each with a plain getter and
 * setter. @Keep keeps these members from being removed or renamed when the app is shrunk.
 */
package com.ixrerex.boribori.data.model;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@Keep
@StabilityInferred(parameters = 0)
public final class StatusModel {

    private int E;

    private @Nullable String N;

    /**
     * Null until setUrl is called; the int field starts at 0.
     */
    private @Nullable String url;

    public int getE() {
        return E;
    }

    public @Nullable String getN() {
        return N;
    }

    public @Nullable String getUrl() {
        return url;
    }

    public void setE(int e) {
        this.E = e;
    }

    public void setN(@Nullable String n) {
        this.N = n;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
