/*
 * Exercises the generated Apollo operations directly against one StubServer that is shared by both
 * tests, without starting the app. One test runs real queries and reads their typed data. The
 * other serialises each operation's variables into a plain map and compares it with what the
 * server expects. start must run before any test, because the client's URL is built from the port
 * the started server reports.
 */
package com.eldetec.gg.allstar

import app.graphql.input.CommentInput
import app.graphql.input.ReactionInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.eldetec.gg.allstar.type.SearchClips
import com.eldetec.gg.allstar.type.TransitTimeValidTypeString
import com.eldetec.gg.allstar.type.reaction
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubserver.StubServer

/** The operation classes and their adapters against the backend stand-in, through Apollo's client. */
class GraphQLLayerTest {
    companion object {
        private lateinit var server: StubServer
        private lateinit var client: ApolloClient

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer().start()
            client = ApolloClient.Builder().serverUrl("http://127.0.0.1:${server.port}/graphql").build()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /**
     * Runs the authentication query and returns its token string, or null when the reply carries
     * no data.
     */
    private fun token(email: String, password: String): String? =
        runBlocking { client.query(AuthenticationQuery(email, password)).execute() }.data?.authentication

    /**
     * Opens an object on a MapJsonWriter, lets the operation write its variables into it with no
     * custom scalar adapters, then closes it and returns the root. For example,
     * ClipsQuery(popular, page 2) gives {search=popular, page=2}.
     */
    private fun variables(operation: Operation<*>): Map<*, *> {
        val writer = MapJsonWriter()
        writer.beginObject()
        operation.serializeVariables(writer, CustomScalarAdapters.Empty)
        writer.endObject()
        return writer.root() as Map<*, *>
    }

    @Test
    fun responsesReadIntoData() = runBlocking {
        // Page 1 with limit 3 asks for the first three clips in createdDate order, so the size
        // check needs at least three clips in the store.
        val feed = client.query(ClipsQuery(SearchClips.createdDate, page = Optional.present(1), limit = Optional.present(3))).execute()
        val clips = feed.dataAssertNoErrors.clips!!.data!!
        assertEquals(3, clips.size)
        val first = clips.first()!!
        assertTrue(first.clipId!!.isNotEmpty() && first.cf!!.hls!!.startsWith("http"))

        // The id comes from the list result, so the single-clip query is checked against an entry
        // the feed really returned.
        val clip = client.query(GetClipQuery(first.clipId!!)).execute().dataAssertNoErrors.getClip!!
        assertEquals(first.clipId, clip._id)
        assertEquals(first.username, clip.username)

        // Uses a comment that is already in the store, so this test needs no mutation.
        val commented = server.store.comments.first()
        val comments = client.query(CommentsQuery(commented.clipId)).execute().dataAssertNoErrors.comments!!
        assertTrue(comments.comments!!.any { it.commentFragment.text == commented.text })

        // me needs a bearer token, which is fetched here through a separate authentication query.
        val me = client.query(MeQuery()).addHttpHeader("Authorization", "Bearer ${token("nova@example.test", "nova-pass-1")}")
            .execute().dataAssertNoErrors.me!!
        assertEquals("nova", me.user!!.userFragment.username)
    }

    @Test
    fun variablesAreWrittenAsTheServerExpects() {
        // The limit is left out, and absent optionals are not written, so only search and page
        // appear; the enum is written as its name.
        assertEquals(mapOf("search" to "popular", "page" to 2), variables(ClipsQuery(SearchClips.popular, page = Optional.present(2))))
        assertEquals(mapOf("input" to mapOf("clipId" to "c1", "reaction" to "FIRE")),
            variables(AddReactionMutation(Optional.present(ReactionInput(Optional.present("c1"), Optional.present(reaction.FIRE))))))
        assertEquals(mapOf("input" to mapOf("clipId" to "c1", "text" to "gg")),
            variables(CommentCreateMutation(Optional.present(CommentInput("c1", "gg", Optional.Absent)))))
        assertEquals(mapOf("type" to "clipsAndMobileClips", "user" to null),
            variables(TransitTimeCheckQuery(TransitTimeValidTypeString.clipsAndMobileClips, Optional.present(null))))
    }
}
