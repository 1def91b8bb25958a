// Stand-in for Fetch2's com.tonyodev.fetch2.NetworkType: the networks downloads may run on.
package com.tonyodev.fetch2;

public enum NetworkType {
    /** Any network. */
    ALL
}
