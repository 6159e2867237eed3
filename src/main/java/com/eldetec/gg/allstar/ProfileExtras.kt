/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.eldetec.gg.allstar

class ProfileExtras
