/*
 * A no-argument callback object that can be used wherever a () -> Unit is expected.
 */
package com.eldetec.gg.allstar

object ProfileUserAction1 : Function0<Unit> {
      override fun invoke() {
        // Does nothing
      }
    }
