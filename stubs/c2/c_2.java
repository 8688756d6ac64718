// Stand-in for Play Billing's BillingResult: a the response code, b the debug message.
package c2;

public class c_2 {
    public int a;
    public String b;
}
