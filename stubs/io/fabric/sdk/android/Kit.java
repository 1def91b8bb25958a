/* Stand-in for Fabric's Kit: a module that Fabric is started with.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
