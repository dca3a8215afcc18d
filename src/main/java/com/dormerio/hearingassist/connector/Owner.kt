package com.dormerio.hearingassist.connector

/**
 * Marks the linker members that hold the state one connection owns.
 */
annotation class Owner
