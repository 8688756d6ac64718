// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: told once ads start-up is done.
package f4;

public interface b_2 {
    void a(a_2 status);
}
