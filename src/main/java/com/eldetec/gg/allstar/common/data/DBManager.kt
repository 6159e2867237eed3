package com.eldetec.gg.allstar.common.data

import android.content.Context
import android.util.Log

import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.eldetec.gg.allstar.ClipQuery
import com.eldetec.gg.allstar.ClipQueryData
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException

class DBManager(context: Context) {

    /**
     * The companion doubles as a (Context) -> DBManager function, so DBManager itself can be
     * passed where a factory is expected.
     */
    companion object : (Context) -> DBManager {

        override fun invoke(context: Context): DBManager {
            return DBManager(context)
        }
    }

    private lateinit var apolloClient: ApolloClient

    /**
     * Returns null when the response has no data or any exception is caught; failures are logged,
     * never rethrown.
     */
    suspend fun clipOfTheDay(): ClipOfTheDayQuery.ClipOfTheDay? {
        try {
            // data is null when the server answers with errors only, so the safe call is needed.
            val data = apolloClient.query(ClipOfTheDayQuery()).execute().data
            return data?.clipOfTheDay
        } catch (e: ApolloException) {
            Log.e(
                "\"" + Thread.currentThread().stackTrace[0].fileName + ":"
                        + Thread.currentThread().stackTrace[0].lineNumber + ":"
                        + Thread.currentThread().name + "}",
                ", exception=" + e.message
            )
        } catch (e: Exception) {
            Log.e(
                "\"" + Thread.currentThread().stackTrace[0].fileName + ":"
                        + Thread.currentThread().stackTrace[0].lineNumber + ":"
                        + Thread.currentThread().name + "}",
                ", AuthorizationInterceptor: exception=" + e.message
            )
        }

        return null
    }

    suspend fun isClipMobile(clipIdentifier: String): String {
        // Stays null if execute throws an ApolloException, which is why the reads below use safe
        // calls.
        var resultStatic: ApolloResponse<ClipQueryData>? = null
        try {
            // Only ApolloException is caught here; any other exception leaves this method.
            val result = apolloClient.query(ClipQuery(clipIdentifier))
            resultStatic = result.execute()
        } catch (e: ApolloException) {
            Log.e(
                "\"" + Thread.currentThread().stackTrace[0].fileName + ":"
                        + Thread.currentThread().stackTrace[0].lineNumber + ":"
                        + Thread.currentThread().name + "}",
                ", exception=" + e.message
            )
        }
        val resultData = resultStatic?.data
        if (!resultStatic?.errors.orEmpty().isEmpty() && resultData != null) {
            // nothing is taken from the response; the result stays empty
        }
        return ""
    }

}
