// Stand-in for the lifecycle library's MethodCallsLogger, under the obfuscated name that the app uses.
package c.j;

import java.util.HashMap;
import java.util.Map;

public class q {
    private final Map<String, Integer> calledTypes = new HashMap<>();

    /** True the first time a method name is called with this type, false on a repeat. */
    public boolean a(String name, int type) {
        int mask = calledTypes.getOrDefault(name, 0);
        calledTypes.put(name, mask | type);
        return (mask & type) == 0;
    }
}
