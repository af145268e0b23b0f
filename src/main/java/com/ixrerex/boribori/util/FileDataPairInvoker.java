/*
 * Wraps ExtKt.compareFileData as a Kotlin two-argument function, casting both arguments to
 * FileData and returning whatever that comparison yields.
 */
package com.ixrerex.boribori.util;

import kotlin.jvm.functions.Function2;

public final class FileDataPairInvoker implements Function2 {
    public FileDataPairInvoker() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ExtKt.compareFileData((FileData) obj, (FileData) obj2);
    }

    public FileDataPairInvoker(int i) {
    }
}
