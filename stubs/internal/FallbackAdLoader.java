// Stand-in for Google Mobile Ads' fallback ad loader, used when building a real one failed. It
// answers no request.
package internal;

import advertising.AdRequest;

public class FallbackAdLoader extends AdLoaderClient {
    private final FallbackAdLoaderDelegate delegate;

    public FallbackAdLoader(FallbackAdLoaderDelegate delegate) {
        super(null, null);
        this.delegate = delegate;
    }

    @Override
    public synchronized boolean isLoading() {
        return false;
    }

    @Override
    public void loadAd(AdRequest request) {
        delegate.onLoadDropped();
    }
}
