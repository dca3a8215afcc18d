/*
 * Subtype of ConnectorFactory that adds no members of its own.
 */
package com.dormerio.hearingassist.connector.kernel.factory

interface ConnectorA2dpFactory : ConnectorFactory
