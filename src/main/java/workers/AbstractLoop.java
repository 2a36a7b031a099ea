/*
 * Abstract Runnable on top of BaseHelper, so concrete subclasses must supply run().
 */
package workers;

import base.BaseHelper;

public abstract class AbstractLoop extends BaseHelper implements Runnable {
}
