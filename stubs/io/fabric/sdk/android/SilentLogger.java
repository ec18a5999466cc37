// Stand-in for Fabric's SilentLogger: does nothing; not the original.
package io.fabric.sdk.android;

public class SilentLogger {}
