// Stand-in for Google Play billing, which is not here: a purchase of one SKU that the store holds.
package d.a.a.a;

public class Purchase {
    public final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }
}
