// Stand-in for Minecraft's text formatting (not served here): the loot picker only names the type.
package net.minecraft;

public enum class_124 {
}
