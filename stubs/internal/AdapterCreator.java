// Stand-in for Google Mobile Ads' mediation adapter creator, passed by NativeAds when it builds an
// ad loader. There are no ad networks behind the stand-in, so it creates nothing.
package internal;

public class AdapterCreator {
}
