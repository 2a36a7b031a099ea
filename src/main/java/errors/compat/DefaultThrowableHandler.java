/*
 * Final subclass that keeps the SDK-gated addSuppressed unchanged.
 */
package errors.compat;

import errors.SuppressAwareHandler;

public final class DefaultThrowableHandler extends SuppressAwareHandler {
}
