/*
 * Declares an empty class whose type alone carries meaning, with no members.
 */
package com.dormerio.hearingassist.observerbus

class RecordChange
