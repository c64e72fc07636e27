// Stand-in for the architecture library's Function, under the obfuscated name that the app uses.
package c.c.a.c;

public interface a {
    Object apply(Object obj);
}
