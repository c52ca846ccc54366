/*
 * Invokes a method looked up at call time: on wraps the target, and call scans its public methods,
 * inherited ones included, for the first whose name and parameter count match.
 */
package org.welvalor.support.reflect;

import java.lang.reflect.Method;

/**
 * Calls a public method of an object by its name, picking the overload by the argument count.
 */
public class ReflectInvoker {

    private final Object target;

    private ReflectInvoker(Object target) {
        this.target = target;
    }

    public static ReflectInvoker on(Object target) {
        return new ReflectInvoker(target);
    }

    public Object call(String name, Object[] args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            // Only the count is compared, so among overloads of equal arity the first in
            // getMethods order wins, and that order is not specified; args must not be null, and a
            // no-argument call needs an empty array.
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }
}
