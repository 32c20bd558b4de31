// Stand-in for Fabric loader's EnvType (not served here): only the members the loot picker calls.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
}
