// Stand-in for Google Play billing's product details, under the obfuscated name that the app's mappers
// read: the store's JSON of one product, in b.
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
    public final JSONObject b;

    public m(String json) throws JSONException {
        b = new JSONObject(json);
    }
}
