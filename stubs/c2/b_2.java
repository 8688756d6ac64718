// Stand-in for Play Billing's BillingClientStateListener: a is told the result of a connection
// attempt.
package c2;

public interface b_2 {
    void a(c_2 result);
}
