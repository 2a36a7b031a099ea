/*
 * Abstract layer over AbstractBase that adds no members.
 */
package base;

public abstract class BaseHelper extends AbstractBase {
}
