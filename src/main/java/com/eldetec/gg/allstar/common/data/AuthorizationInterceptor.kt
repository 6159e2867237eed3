/*
 * Adds an Origin header and a bearer Authorization header built from AppConfig.cachedToken to
 * every request that passes through, then forwards the rebuilt request down the chain. Any failure
 * is logged and rethrown unchanged.
 */
package com.eldetec.gg.allstar.common.data

import android.util.Log

import com.eldetec.gg.allstar.AppConfig

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {

    @Throws(Exception::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            // Add authorization header with updated authorization value to requests.

            val reqBuilder: Request.Builder = chain.request().newBuilder()

            reqBuilder.addHeader("Origin", "clips.example")
            // The token is read each time a request passes through, so a new cachedToken takes
            // effect on the next call without rebuilding the OkHttp client.
            reqBuilder.addHeader("Authorization", "Bearer " + AppConfig.cachedToken)

            val request: Request = reqBuilder.build()
            return chain.proceed(request)

        } catch (e: Exception) {
            Log.e(
                "\"" + Thread.currentThread().stackTrace[0].fileName + ":"
                        + Thread.currentThread().stackTrace[0].lineNumber + ":"
                        + Thread.currentThread().name + "}",
                ", AuthorizationInterceptor: exception=" + e.message
            )
            // Rethrowing lets OkHttp and its caller still see the failure; the catch only adds a
            // log line.
            throw e
        }
    }

}
