/*
 * Callback that receives a result: a possibly null event and its mutation.
 */
package io.selvedex.sdk.api;

import io.selvedex.sdk.registry.AbxEvent;

import javax.annotation.Nullable;

@FunctionalInterface
public interface ResultListener {

    void onResult(@Nullable AbxEvent event, AbxEvent mutation);
}
