// Stand-in for Google Mobile Ads' client registry, through which App reads a feature flag.
package h5;

public class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();

    public final FlagReader flagReader = new FlagReader();

    public static class FlagReader {
        public <T> T read(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
