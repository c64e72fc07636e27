// Stand-in for an internal dependency provider of the Google Mobile Ads SDK (which is not here), under
// the obfuscated name that NoOpDependencyProvider extends: the sets of listeners for a configuration.
package com.google.android.gms.internal.ads;

import java.util.Set;

public abstract class zzdjm {
    public zzdjm(zzdkn schedulerProvider, Object parent) {
    }

    public abstract Set<zzdih<zzdbc>> zze(zzdac config);

    public abstract Set<zzdih<zzdhz>> zzf(zzdac config);
}
