/*
 * Immutable holder pairing a reflected Method with a receiver and one argument; it invokes nothing
 * itself.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class ReflectedCall {
    public final Method method;
    public final Object receiver;
    public final Object argument;

    public ReflectedCall(Method method, Object receiver, Object argument) {
        this.method = method;
        this.receiver = receiver;
        this.argument = argument;
    }
}
