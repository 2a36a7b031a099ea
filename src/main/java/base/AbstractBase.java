package base;

/**
 * Root of the helper classes; it holds nothing of its own.
 */
public abstract class AbstractBase {
}
