// Stand-in for an internal listener holder of the Google Mobile Ads SDK (which is not here), under the
// obfuscated name that NoOpDependencyProvider uses; the app calls nothing on it.
package com.google.android.gms.internal.ads;

public class zzdih<T> {
}
