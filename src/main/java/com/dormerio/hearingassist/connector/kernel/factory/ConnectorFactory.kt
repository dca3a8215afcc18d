/*
 * Creates a Connector bound to a ConnectorLinker; three marker interfaces extend it.
 */
package com.dormerio.hearingassist.connector.kernel.factory

import com.dormerio.hearingassist.connector.ConnectorLinker
import com.dormerio.hearingassist.connector.kernel.Connector

interface ConnectorFactory {
    fun createConnector(linker: ConnectorLinker): Connector
}
