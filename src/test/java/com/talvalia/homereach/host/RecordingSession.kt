package com.talvalia.homereach.host

import uniffi.mesh_vpn.AndroidHomeHostSession
import uniffi.mesh_vpn.AndroidHostNetwork

/** A home host session that only keeps each network it is told of, for the tests. */
class RecordingSession(appDataDir: String) : AndroidHomeHostSession(appDataDir) {
    @JvmField val told = mutableListOf<AndroidHostNetwork?>()

    override fun networkChanged(network: AndroidHostNetwork?) {
        told.add(network)
    }
}
