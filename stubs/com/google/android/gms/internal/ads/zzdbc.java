// Stand-in for an internal type of the Google Mobile Ads SDK (which is not here), under the obfuscated
// name that NoOpDependencyProvider uses; the app calls nothing on it.
package com.google.android.gms.internal.ads;

public class zzdbc {
}
