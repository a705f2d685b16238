package io.fabric.sdk.android;

/**
 * Stand-in for the Fabric kit type that Fabric.with takes.
 */
public abstract class Kit {
}
