/*
 * Maps an m to its description text by casting the input and calling optString("description") on
 * its b field.
 */
package com.almetix.purchase;

import androidx.arch.core.util.Function;

import d.a.a.a.m;

public final class DescriptionMapper implements Function {
    public static final DescriptionMapper INSTANCE = new DescriptionMapper();

    @Override
    public final Object apply(Object obj) {
        return ((m) obj).b.optString("description");
    }
}
