/*
 * Passes an installation entry's id to a callback and returns true once the entry has status 3, is
 * registered or is errored. Any other entry, and any failure, returns false and sets nothing.
 */
package installations;

import persistence.InstallationEntry;
import tasks.ValueCallback;

public class TokenCallbackListener implements StateListener {

    public final ValueCallback<String> tokenConsumer;

    public TokenCallbackListener(ValueCallback<String> tokenConsumer) {
        this.tokenConsumer = tokenConsumer;
    }

    @Override
    public boolean onEntryChanged(InstallationEntry entry) {
        if (entry.getStatus() != 3 && !entry.isRegistered() && !entry.isErrored()) {
            return false;
        } else {
            this.tokenConsumer.setResult(entry.getId());
            return true;
        }
    }

    @Override
    public boolean onFailure(Exception e) {
        return false;
    }
}
