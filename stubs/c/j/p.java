// Stand-in for the lifecycle library's MediatorLiveData, under the obfuscated name that the app uses;
// the app adds no sources, so it is a plain r.
package c.j;

public class p<T> extends r<T> {
}
