// Stand-in for Google Mobile Ads' mediation adapter creator, handed to the ads service at
// start-up. There are no ad networks behind the stand-in, so it creates nothing.
package h5;

public class AdapterCreator {
}
