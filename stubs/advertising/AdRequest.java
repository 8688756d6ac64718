// Stand-in for Google Mobile Ads' AdRequest and its builder. The stand-in's requests carry no
// targeting, so both are empty.
package advertising;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
