/*
 * A field-less singleton transport variant, a separate value from the Binder singleton.
 */
package com.garbeto.core.discovery

object UnknownTransport : GarbetoServerTransport()
