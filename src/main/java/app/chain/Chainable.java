/*
 * Declares one method, chain, whose result is itself a Chainable.
 */
package app.chain;

public interface Chainable {
    Chainable chain();
}
