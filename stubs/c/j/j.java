// Stand-in for the lifecycle library's LifecycleObserver, under the obfuscated name that the app uses.
package c.j;

public interface j {
}
