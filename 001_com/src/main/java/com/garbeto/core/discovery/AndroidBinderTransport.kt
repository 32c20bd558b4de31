/*
 * A singleton transport variant with no fields, so every reference is the same value.
 */
package com.garbeto.core.discovery

object AndroidBinderTransport : GarbetoServerTransport()
