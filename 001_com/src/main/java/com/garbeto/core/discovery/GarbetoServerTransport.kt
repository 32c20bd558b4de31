/*
 * A sealed root whose subclasses must stay in this package and module, so a `when` over them can
 * be exhaustive.
 */
package com.garbeto.core.discovery

sealed class GarbetoServerTransport
