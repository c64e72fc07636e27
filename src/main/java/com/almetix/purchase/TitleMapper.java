/*
 * Maps an m to its title text by casting the input and calling optString("title") on its b field.
 */
package com.almetix.purchase;

import androidx.arch.core.util.Function;

import d.a.a.a.m;

public final class TitleMapper implements Function {
    public static final TitleMapper INSTANCE = new TitleMapper();

    @Override
    public final Object apply(Object obj) {
        return ((m) obj).b.optString("title");
    }
}
