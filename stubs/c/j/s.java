// Stand-in for the lifecycle library's Observer, under the obfuscated name that the app uses.
package c.j;

public interface s<T> {
    void a(T t);
}
