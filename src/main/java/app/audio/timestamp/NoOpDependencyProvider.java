/*
 * Extends zzdjm, forwarding only the given zzdkn, and overrides zze and zzf so both return an
 * empty set whatever config is passed.
 */
package app.audio.timestamp;

import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdhz;
import com.google.android.gms.internal.ads.zzdih;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkn;

import java.util.Collections;
import java.util.Set;

public final class NoOpDependencyProvider extends zzdjm {

    public NoOpDependencyProvider(zzdkn schedulerProvider) {
        // The second superclass argument is always null here.
        super(schedulerProvider, null);
    }

    @Override
    public final Set<zzdih<zzdbc>> zze(zzdac config) {
        // Collections.emptySet() is immutable, so callers cannot add to it.
        return Collections.emptySet();
    }

    @Override
    public final Set<zzdih<zzdhz>> zzf(zzdac config) {
        return Collections.emptySet();
    }

}
