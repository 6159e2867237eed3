package app.error

import traces.StackTraces

interface ThrowableMatchers {
  object CauseChain {
    // True when a fragment occurs in the message or the stack trace text of the throwable or any of its causes.
    @JvmStatic
    fun matchesInCauseChain(throwable: Throwable, fragments: List<String>): Boolean {
      // The message is checked before the stack trace text because it is cheaper to search.
      if (fragments.any { throwable.message?.contains(it) == true }) {
          return true
        }
      if (fragments.any { StackTraces.asString(throwable).contains(it) }) {
          return true
        }
      // Recursion ends at a null cause; a cycle in the cause chain would never end.
      return throwable.cause?.let { matchesInCauseChain(it, fragments) } == true
    }
  }
}
