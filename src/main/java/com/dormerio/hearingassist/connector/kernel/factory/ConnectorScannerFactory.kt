/*
 * Subtype of ConnectorFactory that adds no members of its own.
 */
package com.dormerio.hearingassist.connector.kernel.factory

interface ConnectorScannerFactory : ConnectorFactory
