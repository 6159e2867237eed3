package com.eldetec.gg.allstar

import stubserver.StubServer

/** One backend stand-in per test JVM; AppConfig's setting points the app at it. */
object TestBackend {
    /**
     * The server starts on first access, and only then is app.backend.url set. Touch it before
     * anything reads that setting.
     */
    val server: StubServer by lazy {
        StubServer().start().also { System.setProperty("app.backend.url", "http://127.0.0.1:${it.port}") }
    }
}
