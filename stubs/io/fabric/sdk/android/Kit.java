package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit: a module that Fabric is started with.
 */
public abstract class Kit {
}
