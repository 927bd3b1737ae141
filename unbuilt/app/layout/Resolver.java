/*
 * Produces a value from the given SuspendContext; ConstantResolver returns a fixed size.
 */
package app.layout;

import async.SuspendContext;

public interface Resolver {
    Object resolve(SuspendContext dimensions);
}
