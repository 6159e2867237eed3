// Stand-in for Apollo Kotlin 3's apollo-http-cache, which no registry here serves: only the members the app calls.
// No HTTP cache is installed, so the policy is only recorded on the request and every call goes to the network.
package com.apollographql.apollo3.cache.http

import com.apollographql.apollo3.api.MutableExecutionOptions

enum class HttpFetchPolicy { CacheFirst, CacheOnly, NetworkFirst, NetworkOnly }

/** The request header that carries the chosen policy. */
const val CACHE_FETCH_POLICY_HEADER = "X-APOLLO-CACHE-FETCH-POLICY"

/** Marks the call (or client options) with [httpFetchPolicy] and returns it, e.g. `mutation(...).httpFetchPolicy(NetworkFirst).execute()`. */
fun <T> MutableExecutionOptions<T>.httpFetchPolicy(httpFetchPolicy: HttpFetchPolicy): T =
    addHttpHeader(CACHE_FETCH_POLICY_HEADER, httpFetchPolicy.name)
