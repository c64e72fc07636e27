// Stand-in for the lifecycle library's GeneratedAdapter, under the obfuscated name that the app uses.
package c.j;

public interface e_2 {
    void callMethods(k owner, g.a event, boolean onAny, q logger);
}
