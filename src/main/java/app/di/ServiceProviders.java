/*
 * Holds four final references set once by the constructor. ClientFactory, ClientProviderFactory,
 * SessionProviderFactory and StorageFactory each read one of them on every get. The constructor
 * accepts null; a null field only fails later, when the factory that reads it throws.
 */
package app.di;

import installations.Client;
import provider.LazyValue;
import session.Session;
import state.StateListener;
import storage.Storage;

public class ServiceProviders {

    public final Storage storage;
    public final Client client;
    public final LazyValue<StateListener> clientProvider;
    public final LazyValue<Session> sessionProvider;

    public ServiceProviders(Storage storage,
                            Client client,
                            LazyValue<StateListener> clientProvider,
                            LazyValue<Session> sessionProvider) {
        this.storage = storage;
        this.client = client;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
    }
}
