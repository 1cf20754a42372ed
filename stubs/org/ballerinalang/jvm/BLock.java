// Stand-in for the language runtime's field lock.
package org.ballerinalang.jvm;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Blocks the Java thread like any ReentrantLock, unlike the runtime's lock, which parks the
 * waiting strand instead.
 */
public class BLock extends ReentrantLock {
}
