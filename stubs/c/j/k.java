// Stand-in for the lifecycle library's LifecycleOwner, under the obfuscated name that the app uses.
package c.j;

public interface k {
    g getLifecycle();
}
