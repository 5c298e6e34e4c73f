// Stand-in for the Smaato SDK's Objects helper; not the vendor's code.
package com.smaato.sdk.core.util;

import java.util.function.Consumer;

public final class Objects {
    public static <T> void onNotNull(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
