// Stand-in for Play Billing's table of ready-made results, as BillingManager and SkuDetailsQueryTask
// use them: k OK, l not connected, c billing unavailable, b feature not supported, d already
// connecting, f empty SKU type, i invalid purchase token.
package c2;

public class j_2 {
    public static final c_2 k = result(0, "");
    public static final c_2 l = result(-1, "The client is not connected to the billing service.");
    public static final c_2 c = result(3, "Billing service unavailable on device.");
    public static final c_2 b = result(-2, "The billing service does not support this feature.");
    public static final c_2 d = result(5, "The client is already connecting.");
    public static final c_2 f = result(5, "The SKU type can't be empty.");
    public static final c_2 i = result(5, "Invalid purchase token.");

    static c_2 result(int code, String message) {
        c_2 result = new c_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
