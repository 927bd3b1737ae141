/*
 * A Resolver subtype that adds no members of its own.
 */
package app.layout;

public interface DefaultResolver extends Resolver {
}
